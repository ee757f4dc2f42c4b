/*
 * Converts ApiPrompt to and from JSON through Moshi. fromJson accepts the object's fields in any
 * order, maps each name to an index through a fixed options table and hands the value to a
 * per-type adapter obtained from the supplied Moshi. It builds the prompt only after the closing
 * brace, when it can tell which required fields never appeared. toJson writes all four fields in a
 * fixed order and writes title even when it is null.
 */
package com.alranor.core.network.prompt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiPromptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPrompt>() {
    /**
     * The positions in this table are the numbers the when branches in fromJson match on: 0
     * message, 1 options, 2 promptToken, 3 title, so reordering one without the other would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "options", "promptToken",
        "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * Element decoding goes through whatever adapter Moshi supplies for ApiPrompt.Option, so a bad
     * option fails the whole prompt.
     */
    private val listOfOptionAdapter: JsonAdapter<List<ApiPrompt.Option>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiPrompt.Option::class.java),
        emptySet(), "options")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * The locals start as null so a field that never appeared can be told apart from one that was
     * read; a required field given as JSON null fails at once with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): ApiPrompt {
        var message: String? = null
        var options: List<ApiPrompt.Option>? = null
        var promptToken: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                1 -> options = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                2 -> promptToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("promptToken", "promptToken", reader)
                // Title may be absent or explicitly null, and in both cases it stays null without
                // an error.
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"message":"Hi","options":[],"promptToken":"t"} yields a prompt with a null
        // title, while the same object without promptToken throws missingProperty here.
        return ApiPrompt(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            options = options ?: throw Util.missingProperty("options_", "options", reader),
            promptToken = promptToken ?: throw Util.missingProperty("promptToken", "promptToken",
                    reader),
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPrompt?) {
        if (value_ == null) {
            // A null prompt is refused outright; callers that need to write null must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("options")
        listOfOptionAdapter.toJson(writer, value_.options)
        writer.name("promptToken")
        stringAdapter.toJson(writer, value_.promptToken)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiPrompt").append(')') }
}
