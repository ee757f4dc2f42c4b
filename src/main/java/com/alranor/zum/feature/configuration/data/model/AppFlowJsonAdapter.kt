/*
 * Reads and writes AppFlow as a JSON object with the keys "flow" and "configuration", handing each
 * value to an adapter obtained from Moshi. fromJson scans the object once and records in a bitmask
 * whether the defaulted parameter was seen. It then builds AppFlow either directly or through
 * Kotlin's defaults constructor, so an absent configuration gets its declared default.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class AppFlowJsonAdapter(moshi: Moshi) : JsonAdapter<AppFlow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flow", "configuration")

    private val flowIDAdapter: JsonAdapter<AppFlow.FlowID> = moshi.adapter(AppFlow.FlowID::class.java,
        emptySet(), "flow")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "configObj")

    @Volatile
    private var constructorRef: Constructor<AppFlow>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppFlow").append(')') }

    override fun fromJson(reader: JsonReader): AppFlow {
        var flow: AppFlow.FlowID? = null
        var configObj: Any? = null
        // All bits start set. Reading configuration clears bit 1 (value 2), because configObj is
        // constructor parameter 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    flow = flowIDAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("flow", "flow", reader)
                }
                1 -> {
                    configObj = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // A present configuration gives -1 and not 2, which is 0xfffffffd, so the plain
        // constructor runs. An explicit JSON null still counts as present.
        if (mask0 == 0xfffffffd.toInt()) {

            return AppFlow(
                flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
                configObj = configObj
            )
        }
        // An absent configuration leaves the mask at -1, and the constructor that takes the mask
        // and a marker then substitutes the default for each set bit. That constructor is looked
        // up once and cached in constructorRef.
        val localConstructor: Constructor<AppFlow> = this.constructorRef ?:
        AppFlow::class.java.getDeclaredConstructor(AppFlow.FlowID::class.java, Any::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        return localConstructor.newInstance(
            flow ?: throw Util.missingProperty("flow", "flow", reader),
            configObj,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppFlow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        flowIDAdapter.toJson(writer, value_.flow)
        writer.name("configuration")
        nullableAnyAdapter.toJson(writer, value_.configObj)
        writer.endObject()
    }
}
