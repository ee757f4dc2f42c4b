/*
 * Reads and writes ConfirmRiderResponse as a JSON object with the keys "data" and
 * "apiNotification", passing each value to an adapter taken from the supplied Moshi. Only
 * apiNotification has a default, so fromJson records whether it appeared in a bit mask. It then
 * calls either the primary constructor or a cached reflective constructor that applies that
 * default.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.alranor.core.network.model.ApiNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmRiderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmRiderResponse>() {
    /**
     * selectName returns an index into this list, so branches 0 and 1 below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "apiNotification")

    private val dataAdapter: JsonAdapter<ConfirmRiderResponse.Data> =
        moshi.adapter<ConfirmRiderResponse.Data>(
            ConfirmRiderResponse.Data::class.java, emptySet(),
            "data"
        )

    private val nullableApiNotificationAdapter: JsonAdapter<ApiNotification?> =
        moshi.adapter<ApiNotification?>(
            ApiNotification::class.java, emptySet(),
            "apiNotification"
        )

    @Volatile
    private var constructorRef: Constructor<ConfirmRiderResponse>? = null

    /**
     * Capacity 42 is the exact length of the returned string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ConfirmRiderResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfirmRiderResponse {
        var data: ConfirmRiderResponse.Data? = null
        var apiNotification: ApiNotification? = null
        // A set bit tells the default-applying constructor to use that parameter's default.
        // Starting at -1 sets every bit, and only bit 1 is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is caught after the
                    // loop; a repeated key overwrites the earlier value.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                }

                1 -> {
                    apiNotification = nullableApiNotificationAdapter.fromJson(reader)
                    // The field was assigned with index 1 so clear the 1st bit
                    mask0 = mask0 and (1 shl 1).inv()
                }

                -1 -> {
                    // Unknown property, skip!
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~(1 shl 1) is -3. Example: {"data":{},"apiNotification":null} leaves mask0 at -3 and
        // takes the direct call, while {"data":{}} leaves it at -1 and goes to the else branch.
        if (mask0 == (1 shl 1).inv()) {
            @Suppress("UNCHECKED_CAST")
            return ConfirmRiderResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                apiNotification = apiNotification
            )
        } else {
            // Concurrent first calls may each look this up, and @Volatile publishes the cached
            // reference to other threads. The Int and marker parameters take the mask and a
            // trailing null.
            val localConstructor: Constructor<ConfirmRiderResponse> = this.constructorRef ?:
                    ConfirmRiderResponse::class.java.getDeclaredConstructor(
                        ConfirmRiderResponse.Data::class.java,
                        ApiNotification::class.java,
                        Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                apiNotification,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConfirmRiderResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("apiNotification")
        nullableApiNotificationAdapter.toJson(writer, value.apiNotification)
        writer.endObject()
    }
}
