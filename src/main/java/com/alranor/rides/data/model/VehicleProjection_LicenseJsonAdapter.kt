/*
 * Converts VehicleProjection.License to and from a JSON object with Moshi. Both fields are
 * optional, so fromJson accepts a missing or null key, and toJson writes state and then number.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleProjection_LicenseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleProjection.License>() {
    /**
     * Indices 0 and 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "number")

    /**
     * A single String adapter is used for both state and number.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "state")

    override fun fromJson(reader: JsonReader): VehicleProjection.License {
        var state: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, so an empty object {} gives License(null, null).
            when (reader.selectName(options)) {
                0 -> state = nullableStringAdapter.fromJson(reader)
                1 -> number = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VehicleProjection.License(
            state = state,
            number = number
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleProjection.License?) {
        // Only non-null licenses are written here; the message tells callers to wrap the adapter
        // with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("VehicleProjection.License").append(')')
    }
}
