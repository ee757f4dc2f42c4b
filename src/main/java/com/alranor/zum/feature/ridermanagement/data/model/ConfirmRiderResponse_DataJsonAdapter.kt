/*
 * Converts ConfirmRiderResponse.Data to and from a JSON object, mapping the "student" key to rider
 * and "questions" to a list of Question. Both fields have defaults, so fromJson tracks which keys
 * appeared in a bit mask. It then chooses between the primary constructor and a cached constructor
 * that applies the defaults.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmRiderResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfirmRiderResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("questions", "student")

    private val nullableListOfQuestionAdapter: JsonAdapter<List<Question>?> =
        moshi.adapter<List<Question>?>(
            Types.newParameterizedType(
                List::class.java,
                Question::class.java
            ),
            emptySet(), "questions"
        )

    /**
     * The string "rider" names the property in Moshi's lookup error, while the JSON key stays
     * "student" through options.
     */
    private val nullableRiderAdapter: JsonAdapter<Rider?> = moshi.adapter<Rider?>(
        Rider::class.java, emptySet(),
        "rider"
    )

    @Volatile
    private var constructorRef: Constructor<ConfirmRiderResponse.Data>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ConfirmRiderResponse.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfirmRiderResponse.Data {
        var questions: List<Question>? = null
        var rider: Rider? = null
        // Bit 0 stands for questions and bit 1 for rider, and each bit stays set while its key is
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted here and still counts as present, so the bit is
                    // cleared.
                    questions = nullableListOfQuestionAdapter.fromJson(reader)
                    // The field was assigned with index 0 so clear the 0th bit
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    rider = nullableRiderAdapter.fromJson(reader)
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
        // The target value is -4, reached only when both keys appeared. Example: with only
        // "student" present, mask0 is -3, so the else branch supplies questions' default of null.
        if (mask0 == ((1 shl 0) or (1 shl 1)).inv()) {
            @Suppress("UNCHECKED_CAST")
            return ConfirmRiderResponse.Data(questions, rider)
        } else {
            // The cached reference is looked up on the first partial object. @Volatile makes the
            // stored value visible to other threads, and concurrent first calls may each look it
            // up.
            val localConstructor: Constructor<ConfirmRiderResponse.Data> =
                this.constructorRef ?: ConfirmRiderResponse.Data::class.java.getDeclaredConstructor(
                    List::class.java,
                    Rider::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                questions, rider, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfirmRiderResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        nullableListOfQuestionAdapter.toJson(writer, value.questions)
        // Writes rider under "student" to match the key that fromJson reads. Whether a null
        // value's key is kept depends on the writer's serializeNulls setting.
        writer.name("student")
        nullableRiderAdapter.toJson(writer, value.rider)
        writer.endObject()
    }
}
