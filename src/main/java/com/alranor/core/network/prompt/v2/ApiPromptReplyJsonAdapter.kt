/*
 * Converts ApiPromptReply to and from JSON with Moshi. fromJson reads the object's names by index
 * and records in a bit mask which of the three fields appeared. It then calls the primary
 * constructor when all three were read, or otherwise the Kotlin defaults constructor, which it
 * finds by reflection and caches. toJson writes all three fields in a fixed order. Both directions
 * share the string and action adapters built once from the Moshi instance.
 */
package com.alranor.core.network.prompt.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [ApiPromptReply] 的 Moshi adapter。 */
class ApiPromptReplyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPromptReply>() {

    /**
     * The index order here sets the branch numbers in fromJson: 0 promptToken, 1 promptId, 2
     * action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promptToken", "promptId", "action")
    /**
     * Both string fields share this adapter, and it accepts a JSON null, so either field may end
     * up null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promptToken")
    private val actionAdapter: JsonAdapter<ApiPrompt.Action> =
        moshi.adapter(ApiPrompt.Action::class.java, emptySet(), "action")

    /**
     * Filled by the first fromJson call that needs defaults and reused afterwards, so later parses
     * skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPromptReply>? = null

    override fun fromJson(reader: JsonReader): ApiPromptReply? {
        reader.beginObject()
        var promptToken: String? = null
        var promptId: String? = null
        var action: ApiPrompt.Action? = null
        // 每讀到一個欄位就清除對應位元；全部讀到時直接用主建構子，否則走帶預設值的建構子
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { promptToken = nullableStringAdapter.fromJson(reader); mask = mask and 0x01.inv() }
                1 -> { promptId = nullableStringAdapter.fromJson(reader); mask = mask and 0x02.inv() }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                    // An explicit JSON null for action is rejected because the property is
                    // non-null; an absent action instead falls back to its default.
                    if (action == null) throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 0x04.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bits 0x01, 0x02 and 0x04 cleared is -8, so every field was read and no default
        // is needed; for example, reading only promptId leaves mask at -3, and the code below
        // runs.
        if (mask == -8) {
            // action is non-null here because its bit is cleared only after the null check.
            return ApiPromptReply(promptToken, promptId, action!!)
        }
        val ctor = constructorRef ?: ApiPromptReply::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            ApiPrompt.Action::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in mask tell the defaults constructor which parameters to replace with their
        // declared defaults; the trailing null fills the marker parameter.
        return ctor.newInstance(promptToken, promptId, action, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiPromptReply?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // A null token or id goes through the nullable adapter, so a null value is not an error
        // here.
        writer.name("promptToken"); nullableStringAdapter.toJson(writer, value.promptToken)
        writer.name("promptId"); nullableStringAdapter.toJson(writer, value.promptId)
        writer.name("action"); actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(36).append("GeneratedJsonAdapter(").append("ApiPromptReply").append(')').toString()
}
