/*
 * Reads and writes RiderTagsProjection as a JSON object with the keys eventId and riders. The
 * riders list is handled by a list adapter that Moshi resolves for the nested Rider type. Both
 * fields are required and have no defaults, so the parsed values go straight to the constructor.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RiderTagsProjectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RiderTagsProjection>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("eventId", "riders")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

    private val listOfRiderAdapter: JsonAdapter<List<RiderTagsProjection.Rider>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            RiderTagsProjection.Rider::class.java), emptySet(), "riders")

    /**
     * Unknown keys are skipped with their values, a repeated key keeps its last value, and an
     * explicit null fails at once through unexpectedNull.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): RiderTagsProjection {
        var eventId: String? = null
        var riders: List<RiderTagsProjection.Rider>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                }

                1 -> {
                    riders = listOfRiderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riders", "riders", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, after the whole object has
        // been consumed.
        return RiderTagsProjection(
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            riders = riders ?: throw Util.missingProperty("riders", "riders", reader))

    }

    /**
     * A null projection throws instead of writing JSON null, so nullable call sites need
     * nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RiderTagsProjection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("riders")
        listOfRiderAdapter.toJson(writer, value_.riders)
        writer.endObject()
    }

    /**
     * The capacity 41 is 21 for the prefix, 19 for "RiderTagsProjection" and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RiderTagsProjection").append(')') }
}
