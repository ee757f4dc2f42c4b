/*
 * Reads and writes RouteGroupProjection as a JSON object with the keys id, isManualTag and name.
 * One string adapter serves both id and name, and the boolean field uses the adapter for primitive
 * boolean. Every field is required: fields are gathered while the object is read and checked only
 * when the constructor is called.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouteGroupProjectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RouteGroupProjection>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id",
        "isManualTag", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
        "isManualTag")

    /**
     * The Boolean local is nullable so that a missing key can be told apart from false.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): RouteGroupProjection {
        var id: String? = null
        var isManualTag: Boolean? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the key order in options: 0 is id, 1 is isManualTag, 2 is name, and
            // -1 skips an unknown key with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    isManualTag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isManualTag",
                        "isManualTag", reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a","name":"b"} fails here with missingProperty for isManualTag,
        // because nothing supplies a default.
        return RouteGroupProjection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isManualTag = isManualTag ?: throw Util.missingProperty("isManualTag", "isManualTag", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader))

    }

    /**
     * Writes all three keys in the fixed order id, isManualTag, name, and a null value throws
     * instead of being written.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RouteGroupProjection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isManualTag")
        booleanAdapter.toJson(writer, value_.isManualTag)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity 42 is 21 for the prefix, 20 for "RouteGroupProjection" and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RouteGroupProjection").append(')') }
}
