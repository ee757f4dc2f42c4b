/*
 * Converts ConfirmRiderRequest to and from JSON, mapping riderId to the key studentId and keeping
 * answers optional. fromJson records whether answers appeared in the input. When answers did not
 * appear, it builds the object through Kotlin's default-argument constructor so that the declared
 * default applies.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmRiderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmRiderRequest>() {
    /**
     * The first fromJson call that needs this constructor stores it here; concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ConfirmRiderRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("studentId", "answers")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
             "riderId")

    private val nullableListOfAnswerAdapter: JsonAdapter<List<Answer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java), emptySet<Annotation>(), "answers")

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmRiderRequest)"

    override fun toJson(writer: JsonWriter, value_: ConfirmRiderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("studentId")
        stringAdapter.toJson(writer, value_.riderId)
        writer.name("answers")
        nullableListOfAnswerAdapter.toJson(writer, value_.answers)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConfirmRiderRequest {
        var riderId: String? = null
        var answers: List<Answer>? = null
        // Bit mask of constructor parameters left to their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> riderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riderId",
                        "studentId", reader)
                1 -> {
                    answers = nullableListOfAnswerAdapter.fromJson(reader)
                    // -3 is -1 with bit 1 cleared, which marks the answers parameter as supplied;
                    // this happens even when the JSON value is null.
                    mask0 = -3
                }
            }
        }
        reader.endObject()
        // Example: {"studentId":"s1","answers":null} takes this direct path with answers null,
        // while {"studentId":"s1"} leaves mask0 at -1 and falls through to the constructor lookup.
        if (mask0 == -3) {
            return ConfirmRiderRequest(
                    riderId = riderId ?: throw Util.missingProperty("riderId", "studentId", reader),
                    answers = answers
            )
        }
        // Looks up the constructor that takes both fields plus an int mask and a marker, which
        // Kotlin provides for classes with default parameters.
        val localConstructor: Constructor<ConfirmRiderRequest> = this.constructorRef
                ?: ConfirmRiderRequest::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask0 at -1 this constructor uses the declared default for answers instead of the
        // value passed; the final null fills the marker slot.
        return localConstructor.newInstance(
                riderId ?: throw Util.missingProperty("riderId", "studentId", reader),
                answers,
                mask0,
                null
        )
    }
}
