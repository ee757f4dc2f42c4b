/*
 * Maps CompletedModel to and from a JSON object with keys location and timestamp. The Location
 * adapter is looked up on the supplied Moshi, so nested location JSON follows whatever adapter
 * that instance has for Location. Reading tolerates any key order and unknown keys but requires
 * both keys with non-null values.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompletedModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompletedModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "timestamp")

    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(")
        .append("CompletedModel").append(')') }

    override fun toJson(writer: JsonWriter, value_: CompletedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.locationAdapter.toJson(writer, value_.location)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CompletedModel {
        var location: Location? = null
        // Nullable locals mean "not yet seen", so absent keys can be told apart after the loop.
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> location = this.locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)

                1 -> timestamp = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }
        reader.endObject()
        return CompletedModel(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }
}
