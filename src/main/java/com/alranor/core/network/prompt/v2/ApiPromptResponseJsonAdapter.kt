/*
 * Converts ApiPromptResponse to and from JSON. fromJson looks only for the apiPrompt name, passes
 * its value to the ApiPrompt adapter from Moshi and skips any other names. It builds the object
 * directly when the field was seen, or through the cached defaults constructor when it was not.
 * toJson writes the single field and sends a null prompt through the nullable adapter.
 */
package com.alranor.core.network.prompt.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [ApiPromptResponse] 的 Moshi adapter。 */
class ApiPromptResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPromptResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("apiPrompt")
    private val nullableApiPromptAdapter: JsonAdapter<ApiPrompt?> =
        moshi.adapter(ApiPrompt::class.java, emptySet(), "apiPrompt")

    /**
     * Reflective handle on the defaults constructor, looked up the first time it is needed and
     * then reused.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPromptResponse>? = null

    override fun fromJson(reader: JsonReader): ApiPromptResponse? {
        reader.beginObject()
        var apiPrompt: ApiPrompt? = null
        // 讀到欄位時清除對應位元；未讀到時走帶預設值的建構子
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted and still clears the bit, so it counts as present and
                // yields a null apiPrompt.
                0 -> { apiPrompt = nullableApiPromptAdapter.fromJson(reader); mask = mask and 0x01.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bit 0x01 cleared is -2: the field appeared, so the primary constructor is used.
        if (mask == -2) {
            return ApiPromptResponse(apiPrompt)
        }
        val ctor = constructorRef ?: ApiPromptResponse::class.java.getDeclaredConstructor(
            ApiPrompt::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // mask is still -1 here, so the defaults constructor substitutes the declared default of
        // null for apiPrompt.
        return ctor.newInstance(apiPrompt, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiPromptResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("apiPrompt"); nullableApiPromptAdapter.toJson(writer, value.apiPrompt)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(39).append("GeneratedJsonAdapter(").append("ApiPromptResponse").append(')').toString()
}
