/*
 * Converts Answer to and from a JSON object with two required string fields, questionId and
 * optionId.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
    /**
     * The order of these names fixes the indexes 0 and 1 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questionId", "optionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
             "questionId")

    override fun toString(): String = "GeneratedJsonAdapter(Answer)"

    override fun toJson(writer: JsonWriter, value_: Answer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionId")
        stringAdapter.toJson(writer, value_.questionId)
        writer.name("optionId")
        stringAdapter.toJson(writer, value_.optionId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Answer {
        var questionId: String? = null
        var optionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. Such fields are skipped together
            // with their values, so extra keys never fail parsing. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while a missing key is only caught
                // after the object ends.
                0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
                        "questionId", reader)
                1 -> optionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
                        "optionId", reader)
            }
        }
        reader.endObject()
        // Example: {"questionId":"q1"} is read to the end, and then missingProperty is thrown for
        // optionId.
        return Answer(
                questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
                optionId = optionId ?: throw Util.missingProperty("optionId", "optionId", reader)
        )
    }
}
