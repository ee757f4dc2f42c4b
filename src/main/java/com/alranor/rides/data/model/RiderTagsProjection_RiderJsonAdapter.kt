/*
 * Converts a RiderTagsProjection.Rider to and from a JSON object with "riderId" and "tags" keys,
 * passing each value to an adapter obtained from the given Moshi instance. Reading matches keys
 * against the prebuilt options table and throws on an explicit null or a missing key. Writing
 * emits both keys in a fixed order.
 */
package com.alranor.rides.data.model

import com.alranor.core.network.model.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RiderTagsProjection_RiderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RiderTagsProjection.Rider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("riderId", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "riderId")

    private val listOfListOfTagAdapter: JsonAdapter<List<List<Tag>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Tag::class.java)), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): RiderTagsProjection.Rider {
        var riderId: String? = null
        var tags: List<List<Tag>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options: 0 for riderId, 1 for tags, or -1 for
            // any other key.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. A repeated key overwrites the earlier
                // value.
                0 -> riderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riderId", "riderId", reader)
                1 -> tags = listOfListOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the object throw here, after the whole object has been consumed.
        return RiderTagsProjection.Rider(
            riderId = riderId ?: throw Util.missingProperty("riderId", "riderId", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RiderTagsProjection.Rider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("riderId")
        stringAdapter.toJson(writer, value_.riderId)
        writer.name("tags")
        listOfListOfTagAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RiderTagsProjection.Rider").append(')') }
}
