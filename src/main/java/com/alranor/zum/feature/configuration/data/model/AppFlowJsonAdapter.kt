package com.alranor.zum.feature.configuration.data.model

import L6.b_2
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

    /**
     * Looked up once and reused; concurrent first calls may each look it up and get the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppFlow>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppFlow").append(')') }

    override fun fromJson(reader: JsonReader): AppFlow {
        var flow: AppFlow.FlowID? = null
        var configObj: Any? = null
        // A set bit marks a parameter left to its default; bit 1 is configObj. Reading
        // configuration, even as null, clears it: -1 and 0xfffffffd gives 0xfffffffd (-3).
        var mask0 = -1
        reader.c()
        while (reader.u()) {
            when (reader.I0(options)) {
                -1 -> {
                    reader.h1()
                    reader.j1()
                }
                0 -> {
                    // flow has no default, so an explicit null throws here and a missing key
                    // throws after the loop.
                    flow = flowIDAdapter.fromJson(reader) ?:
                            throw b_2.w("flow", "flow", reader)
                }
                1 -> {
                    configObj = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.p()
        // Bit 1 cleared means nothing needs a default, so the plain constructor is used; otherwise
        // the bitmask constructor sets configObj to null.
        if (mask0 == 0xfffffffd.toInt()) {

            return AppFlow(
                flow = flow ?: throw b_2.o("flow", "flow", reader),
                configObj = configObj
            )
        }
        val localConstructor: Constructor<AppFlow> = this.constructorRef ?:
        AppFlow::class.java.getDeclaredConstructor(AppFlow.FlowID::class.java, Any::class.java,
            Int::class.javaPrimitiveType, b_2.c).also { this.constructorRef = it }

        return localConstructor.newInstance(
            flow ?: throw b_2.o("flow", "flow", reader),
            configObj,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppFlow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.P("flow")
        flowIDAdapter.toJson(writer, value_.flow)
        // The configuration key is written even when configObj is null.
        writer.P("configuration")
        nullableAnyAdapter.toJson(writer, value_.configObj)
        writer.B()
    }
}
