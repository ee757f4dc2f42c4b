/*
 * Converts ApiNotification to and from JSON through Moshi, giving each field to a per-type adapter
 * built once from the given Moshi. fromJson records in a bitmask which keys appeared. It then
 * builds the object with the plain constructor or with the constructor Kotlin provides for default
 * arguments, which it looks up by reflection and caches in constructorRef.
 */
package com.alranor.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ApiNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiNotification>() {
    /**
     * The order sets the indexes selectName returns: title 0, image 1, message 2, button 3, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "message", "button")

    /**
     * Both title and message use this adapter; the trailing string names the field in Moshi's
     * error reports.
     */
    private val nullableRichTextAdapter: JsonAdapter<RichText?> = moshi.adapter(
        RichText::class.java,
        emptySet(),
        "title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image"
    )

    private val nullableApiButtonAdapter: JsonAdapter<ApiNotification.ApiButton?> = moshi.adapter(
        ApiNotification.ApiButton::class.java,
        emptySet(),
        "button"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ApiNotification)"

    override fun fromJson(reader: JsonReader): ApiNotification {
        reader.beginObject()

        // Bit i stays set while field i is absent; -1 starts with every bit set.
        var mask = -1

        var title: RichText? = null
        var image: String? = null
        var message: RichText? = null
        var button: ApiNotification.ApiButton? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableRichTextAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed rather than
                    // the default.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    message = nullableRichTextAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    button = nullableApiButtonAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // An unknown key is dropped together with its value so the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The low four bits are all clear only when all four keys were read.
        if (mask == 0xFFFFFFF0.toInt()) {
            return ApiNotification(
                title = title,
                image = image,
                message = message,
                button = button,
            )
        } else {
            // Otherwise the set bits tell the defaults constructor which parameters to default;
            // for example, reading only title and button leaves mask 0xFFFFFFF6, so image and
            // message take their defaults.
            val createApiNotificationConstructor = constructorRef ?: ApiNotification::class.java.getDeclaredConstructor(
                RichText::class.java,
                String::class.java,
                RichText::class.java,
                ApiNotification.ApiButton::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }

            return createApiNotificationConstructor.newInstance(
                title,
                image,
                message,
                button,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiNotification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every key is written, even when its value is null.
        writer.name("title")
        nullableRichTextAdapter.toJson(writer, value_.title)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)

        writer.name("message")
        nullableRichTextAdapter.toJson(writer, value_.message)

        writer.name("button")
        nullableApiButtonAdapter.toJson(writer, value_.button)

        writer.endObject()
    }

    /**
     * Volatile so that a constructor stored by one thread is visible to others; concurrent first
     * calls just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiNotification>? = null
}
