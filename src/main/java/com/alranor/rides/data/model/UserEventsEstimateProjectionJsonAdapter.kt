/*
 * Maps UserEventsEstimateProjection to and from a JSON object with the keys eventId,
 * estimatedTimestamp and hasWarningSign, all of them required. A String, a Long and a Boolean
 * adapter come from Moshi once, at construction. toJson writes the keys in a fixed order. fromJson
 * reads them in any order and constructs the projection only after the object closes. A JSON null
 * or an absent key fails with a Moshi JsonDataException.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserEventsEstimateProjectionJsonAdapter(moshi: Moshi) : JsonAdapter<UserEventsEstimateProjection?>() {
    /**
     * The position of each name here is the value selectName returns and the when branch that
     * handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "estimatedTimestamp", "hasWarningSign")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "eventId")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.java, emptySet<Annotation>(), "estimatedTimestamp")

    /**
     * Booleans go through Moshi's adapter too, so a non-boolean JSON value fails inside that
     * adapter rather than here.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.java, emptySet<Annotation>(), "hasWarningSign")

    override fun toJson(writer: JsonWriter, value_: UserEventsEstimateProjection?) {
        if (value_ == null) {
            // This adapter refuses to write a null projection; nullSafe() is the documented way to
            // allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("estimatedTimestamp")
        longAdapter.toJson(writer, value_.estimatedTimestamp)
        writer.name("hasWarningSign")
        booleanAdapter.toJson(writer, value_.hasWarningSign)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserEventsEstimateProjection? {
        reader.beginObject()
        var eventId: String? = null
        var estimatedTimestamp: Long? = null
        var hasWarningSign: Boolean? = null
        while (reader.hasNext()) {
            // Keys are matched by index, and a repeated key simply replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "eventId", reader)
                    }
                }

                1 -> {
                    estimatedTimestamp = longAdapter.fromJson(reader)
                    if (estimatedTimestamp == null) {
                        // Explicit null is an error even for estimatedTimestamp, because the
                        // constructor needs a non-null Long.
                        throw Util.unexpectedNull("estimatedTimestamp", "estimatedTimestamp", reader)
                    }
                }

                2 -> {
                    hasWarningSign = booleanAdapter.fromJson(reader)
                    if (hasWarningSign == null) {
                        throw Util.unexpectedNull("hasWarningSign", "hasWarningSign", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are dropped, so newer payloads with extra fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the error is raised only once the whole object has been
        // consumed.
        if (eventId == null) {
            throw Util.missingProperty("eventId", "eventId", reader)
        }
        if (estimatedTimestamp == null) {
            throw Util.missingProperty("estimatedTimestamp", "estimatedTimestamp", reader)
        }
        if (hasWarningSign == null) {
            throw Util.missingProperty("hasWarningSign", "hasWarningSign", reader)
        }
        val userEventsEstimateProjection = UserEventsEstimateProjection(eventId, estimatedTimestamp, hasWarningSign)
        return userEventsEstimateProjection
    }

    override fun toString(): String {
        // A capacity of 50 is the exact length of
        // "GeneratedJsonAdapter(UserEventsEstimateProjection)": 21 + 28 + 1 characters.
        return StringBuilder(50).append("GeneratedJsonAdapter(").append("UserEventsEstimateProjection").append(')')
            .toString()
    }
}
