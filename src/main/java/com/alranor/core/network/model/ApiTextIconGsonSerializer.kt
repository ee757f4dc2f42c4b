/*
 * Lets Gson convert ApiTextIcon to and from a JSON string with a lenient mapping that mirrors the
 * Moshi adapter. Reading accepts the alias WARN, and writing emits the enum name.
 */
package com.alranor.core.network.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ApiTextIconGsonSerializer : JsonSerializer<ApiTextIcon>, JsonDeserializer<ApiTextIcon> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ApiTextIcon? {
        // Both WARN and WARNING map to WARNING, and any other string, or a null element, gives
        // UNKNOWN instead of an error.
        return when (json?.asString) {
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

    override fun serialize(
        src: ApiTextIcon?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the constant's name, so a value read from WARN is written back as WARNING.
        return JsonPrimitive(src?.name)
    }
}
