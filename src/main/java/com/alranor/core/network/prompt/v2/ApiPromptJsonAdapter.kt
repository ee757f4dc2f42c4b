/*
 * Converts the v2 ApiPrompt to and from JSON through Moshi. fromJson reads the fields in any order
 * and keeps a bitmask recording whether the defaulted image field was supplied. If image was
 * present, it calls the normal constructor. Otherwise it calls, through reflection, a constructor
 * that takes that mask plus a marker argument, so image gets its declared default. That reflective
 * constructor is looked up once and cached. toJson writes all five fields in declaration order,
 * image included even when null.
 */
package com.alranor.core.network.prompt.v2

import com.alranor.core.network.model.RichText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPromptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPrompt>() {
    /**
     * The positions match the when branches in fromJson: 0 title, 1 message, 2 image, 3
     * promptToken, 4 options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "image",
        "promptToken", "options")

    /**
     * Title and message share this adapter, so both must decode as RichText.
     */
    private val richTextAdapter: JsonAdapter<RichText> = moshi.adapter(RichText::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "promptToken")

    private val listOfOptionAdapter: JsonAdapter<List<ApiPrompt.Option>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiPrompt.Option::class.java),
        emptySet(), "options")

    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, both look
     * it up and store the same constructor, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPrompt>? = null

    override fun fromJson(reader: JsonReader): ApiPrompt {
        var title: RichText? = null
        var message: RichText? = null
        var image: String? = null
        var promptToken: String? = null
        var options: List<ApiPrompt.Option>? = null
        // Each set bit means the parameter at that index should take its default; -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = richTextAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> message = richTextAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)
                2 -> {
                    // Image may be JSON null, and an explicit null still counts as supplied.
                    image = nullableStringAdapter.fromJson(reader)
                    // Clear the default-value bit for "image" (parameter index 2).
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> promptToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("promptToken", "promptToken", reader)
                4 -> options = listOfOptionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Image is the only parameter with a default in this path, so -5 means every value is at
        // hand and the plain constructor can be used; otherwise mask0 is still -1.
        if (mask0 == -5) {
            return ApiPrompt(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                image = image,
                promptToken = promptToken ?: throw Util.missingProperty("promptToken", "promptToken",
                        reader),
                options = options ?: throw Util.missingProperty("options_", "options", reader)
            )
        } else {
            // The lookup matches the five property types followed by the int mask and the marker
            // type, and the first successful lookup is reused by later calls.
            val localConstructor: Constructor<ApiPrompt> = this.constructorRef ?:
                    ApiPrompt::class.java.getDeclaredConstructor(RichText::class.java,
                    RichText::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Required fields are still checked before the reflective call; with mask -1 and image
            // null, the constructor applies the declared default for image.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                image,
                promptToken ?: throw Util.missingProperty("promptToken", "promptToken", reader),
                options ?: throw Util.missingProperty("options_", "options", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiPrompt?) {
        // A null prompt is rejected here; writing null requires the nullSafe wrapper around this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        richTextAdapter.toJson(writer, value_.title)
        writer.name("message")
        richTextAdapter.toJson(writer, value_.message)
        writer.name("image")
        // Image is written even when null, so the output always contains all five keys.
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("promptToken")
        stringAdapter.toJson(writer, value_.promptToken)
        writer.name("options")
        // The options go through the List adapter Moshi supplies for ApiPrompt.Option, so each
        // element is written by whatever adapter Moshi has for Option.
        listOfOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiPrompt").append(')') }
}
