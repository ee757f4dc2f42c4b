/*
 * Converts GetRidersResponse to and from a JSON object whose only key is "data", passing the body
 * to the Data adapter. Because data has no default, fromJson calls the constructor directly,
 * without a mask or reflection.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRidersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRidersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<GetRidersResponse.Data> =
        moshi.adapter<GetRidersResponse.Data>(
            GetRidersResponse.Data::class.java, emptySet(),
            "data"
        )

    /**
     * Capacity 39 is the exact length of the returned string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetRidersResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRidersResponse {
        var data: GetRidersResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws unexpectedNull, and a repeated key overwrites the
                    // earlier value.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                }

                -1 -> {
                    // Unknown property, skip!
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "data" key throws missingProperty, which names both the property and the JSON
        // key.
        return GetRidersResponse(data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: GetRidersResponse?) {
        // A null value is rejected here; wrapping with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
