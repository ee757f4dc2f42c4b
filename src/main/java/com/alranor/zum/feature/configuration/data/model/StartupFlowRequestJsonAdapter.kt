/*
 * Converts StartupFlowRequest to and from a JSON object with the single key "supportedFlows",
 * whose list goes through a Moshi adapter for a list of FlowID. fromJson records in a bitmask
 * whether the key appeared. It then either calls the constructor with the parsed list or lets the
 * defaults constructor supply the full FlowID list.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class StartupFlowRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartupFlowRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("supportedFlows")

    private val listOfFlowIDAdapter: JsonAdapter<List<AppFlow.FlowID>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, AppFlow.FlowID::class.java), emptySet(), "supportedFlows")

    @Volatile
    private var constructorRef: Constructor<StartupFlowRequest>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StartupFlowRequest").append(')') }

    override fun fromJson(reader: JsonReader): StartupFlowRequest {
        var supportedFlows: List<AppFlow.FlowID>? = null
        // Bit 0 stands for supportedFlows and is cleared once the key is read, so -1 means the
        // default is still needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent, so the
                    // default applies only when the key is missing.
                    supportedFlows = listOfFlowIDAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("supportedFlows", "supportedFlows", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {

            // The mask equals 0xfffffffe only after a non-null list was stored, so this cast never
            // sees null.
            return StartupFlowRequest(
                supportedFlows = supportedFlows as List<AppFlow.FlowID>
            )
        }
        // With the mask at -1, the null list passed below is replaced by the declared default. The
        // constructor is cached after its first lookup.
        val localConstructor: Constructor<StartupFlowRequest> = this.constructorRef ?:
        StartupFlowRequest::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        return localConstructor.newInstance(
            supportedFlows,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartupFlowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportedFlows")
        listOfFlowIDAdapter.toJson(writer, value_.supportedFlows)
        writer.endObject()
    }
}
