/*
 * Converts ApiPrompt.Option to and from JSON through Moshi, using one string adapter for all three
 * fields. fromJson reads the fields in any order, maps each name to an index through the options
 * table and builds the option after the object ends. Every field is required: an explicit null
 * fails while reading, and an absent field fails when the object is built. toJson writes action,
 * displayText and promptId in that order.
 */
package com.alranor.core.network.prompt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPrompt_OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPrompt.Option>() {
    /**
     * The positions match the when branches below: 0 action, 1 displayText, 2 promptId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "displayText", "promptId")

    /**
     * All three fields are plain non-null strings, so this single adapter serves each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action")

    /**
     * Each local stays null until its field is read, which is how an absent field is detected
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): ApiPrompt.Option {
        var action: String? = null
        var displayText: String? = null
        var promptId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                1 -> displayText = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayText", "displayText", reader)
                2 -> promptId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("promptId", "promptId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"action":"a","displayText":"OK"} reaches this point with promptId null and
        // throws missingProperty for promptId.
        return ApiPrompt.Option(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            displayText = displayText ?: throw Util.missingProperty("displayText", "displayText",
                    reader),
            promptId = promptId ?: throw Util.missingProperty("promptId", "promptId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPrompt.Option?) {
        // A null option cannot be written by this adapter; the nullSafe wrapper is required for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("displayText")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("promptId")
        stringAdapter.toJson(writer, value_.promptId)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiPrompt.Option").append(')') }
}
