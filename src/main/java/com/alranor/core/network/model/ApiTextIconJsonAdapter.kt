/*
 * Moshi adapter that reads ApiTextIcon leniently from a JSON string or null and writes the enum
 * name.
 */
package com.alranor.core.network.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Custom Moshi adapter that maps unrecognized icon names to [ApiTextIcon.UNKNOWN]
 * instead of failing.
 */
class ApiTextIconJsonAdapter : JsonAdapter<ApiTextIcon?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ApiTextIcon? {
        // A JSON null is consumed and returned as null before any string is read, so the mapping
        // below never sees it.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // WARN is an alias for WARNING, and unmatched strings become UNKNOWN.
        return when (reader.nextString()) {
            "PERSON" -> ApiTextIcon.PERSON
            "CRITICAL" -> ApiTextIcon.CRITICAL
            "SUCCESS" -> ApiTextIcon.SUCCESS
            "CARD" -> ApiTextIcon.CARD
            "WARN" -> ApiTextIcon.WARNING
            "CHECK" -> ApiTextIcon.CHECK
            "CLOCK" -> ApiTextIcon.CLOCK
            "EMPTY" -> ApiTextIcon.EMPTY
            "NO_PERSON" -> ApiTextIcon.NO_PERSON
            "WARNING" -> ApiTextIcon.WARNING
            else -> {
                ApiTextIcon.UNKNOWN
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiTextIcon?) {
        // A null value is written as JSON null.
        writer.value(value?.name)
    }
}
