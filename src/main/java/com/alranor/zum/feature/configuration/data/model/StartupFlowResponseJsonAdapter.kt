/*
 * Maps StartupFlowResponse to and from a JSON object whose single required key "data" holds an
 * AppFlow, parsed by the AppFlow adapter that Moshi supplies. There are no defaulted parameters,
 * so fromJson needs no bitmask and calls the constructor directly.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartupFlowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartupFlowResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val appFlowAdapter: JsonAdapter<AppFlow> = moshi.adapter(AppFlow::class.java,
        emptySet(), "data")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StartupFlowResponse").append(')') }

    override fun fromJson(reader: JsonReader): StartupFlowResponse {
        var data_: AppFlow? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for data fails here with unexpectedNull. A missing key fails
                    // after the loop with missingProperty, and unknown keys are skipped.
                    data_ = appFlowAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()

        return StartupFlowResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null values are refused instead of written, so callers that need null output wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StartupFlowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        appFlowAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
