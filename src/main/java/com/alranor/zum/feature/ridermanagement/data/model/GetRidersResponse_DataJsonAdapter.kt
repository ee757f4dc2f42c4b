/*
 * Converts GetRidersResponse.Data to and from a JSON object that holds the rider list under
 * "students". A list that is present goes to the primary constructor. An absent key goes through a
 * cached reflective constructor, so the declared default, a new empty mutable list, is used.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetRidersResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetRidersResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("students")

    private val listOfRiderAdapter: JsonAdapter<List<Rider>> = moshi.adapter<List<Rider>>(
        Types.newParameterizedType(
            List::class.java, Rider::class.java),
        emptySet(), "riders"
    )

    @Volatile
    private var constructorRef: Constructor<GetRidersResponse.Data>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetRidersResponse.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRidersResponse.Data {
        var riders: List<Rider>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike a missing key, an explicit null is rejected because riders is
                    // non-nullable. The bit is cleared only after a non-null list has been stored.
                    riders =
                        listOfRiderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "riders",
                        "students",
                        reader
                    )
                    // The field was assigned with index 0 so clear the 0th bit
                    mask0 = mask0 and (1 shl 0).inv()
                }

                -1 -> {
                    // Unknown property, skip!
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~(1 shl 0) is -2. Reaching this branch means riders was assigned a non-null list, so the
        // cast succeeds.
        if (mask0 == (1 shl 0).inv()) {
            @Suppress("UNCHECKED_CAST")
            return GetRidersResponse.Data(riders as List<Rider>)
        } else {
            // Example: {} leaves mask0 at -1, so this constructor sees bit 0 set and substitutes
            // an empty list.
            val localConstructor: Constructor<GetRidersResponse.Data> =
                this.constructorRef ?: GetRidersResponse.Data::class.java.getDeclaredConstructor(
                    List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                riders,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetRidersResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The list is always written, and an empty one is written as [].
        writer.name("students")
        listOfRiderAdapter.toJson(writer, value.riders)
        writer.endObject()
    }
}
