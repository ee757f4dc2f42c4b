/*
 * Converts ApiPrompt.Option to and from JSON. fromJson walks the object's names and rejects a JSON
 * null for any of the four fields. Its bit mask records only whether promptId and style appeared.
 * After the object ends, displayText and action must have been read, or a missing-property error
 * is thrown. The mask then chooses between the primary constructor and a defaults constructor
 * found by reflection and cached. toJson writes all four fields in a fixed order, and one String
 * adapter serves both displayText and promptId.
 */
package com.alranor.core.network.prompt.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [ApiPrompt.Option] 的 Moshi adapter。 */
class ApiPrompt_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPrompt.Option>() {

    /**
     * Positions map to branches 0 displayText, 1 action, 2 promptId and 3 style; the mask bit for
     * promptId and style is 1 shifted left by their position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayText", "action", "promptId", "style")
    /**
     * A null result from this adapter means the JSON held null, which the branches turn into
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayText")
    private val actionAdapter: JsonAdapter<ApiPrompt.Action> =
        moshi.adapter(ApiPrompt.Action::class.java, emptySet(), "action")
    private val apiActionStyleAdapter: JsonAdapter<com.alranor.core.network.model.ApiActionStyle> =
        moshi.adapter(com.alranor.core.network.model.ApiActionStyle::class.java, emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<ApiPrompt.Option>? = null

    override fun fromJson(reader: JsonReader): ApiPrompt.Option? {
        reader.beginObject()
        var displayText: String? = null
        var action: ApiPrompt.Action? = null
        var promptId: String? = null
        var style: com.alranor.core.network.model.ApiActionStyle? = null
        // 只有具預設值的 promptId、style 會清除位元；兩者皆讀到時直接用主建構子
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayText = stringAdapter.fromJson(reader)
                    // A present but null displayText is an unexpected-null error; an absent one is
                    // caught later as a missing property.
                    if (displayText == null) throw Util.unexpectedNull("displayText", "displayText", reader)
                }
                1 -> {
                    action = actionAdapter.fromJson(reader)
                    if (action == null) throw Util.unexpectedNull("action", "action", reader)
                }
                2 -> {
                    promptId = stringAdapter.fromJson(reader)
                    if (promptId == null) throw Util.unexpectedNull("promptId", "promptId", reader)
                    // Clearing bit 0x04 marks promptId as supplied so its default is not used;
                    // displayText and action never touch the mask.
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    style = apiActionStyleAdapter.fromJson(reader)
                    if (style == null) throw Util.unexpectedNull("style", "style", reader)
                    mask = mask and 0x08.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with 0x04 and 0x08 cleared is -13, so both defaulted fields were read; for example,
        // reading only style gives -9, and the defaults constructor below is used.
        if (mask == -13) {
            // The !! operators hold because each bit is cleared only after that field's null
            // check.
            return ApiPrompt.Option(
                displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                promptId = promptId!!,
                style = style!!
            )
        }
        // The constructor signature adds the int mask and the marker parameter to the four fields,
        // and the lookup is cached in constructorRef after first use.
        val ctor = constructorRef ?: ApiPrompt.Option::class.java.getDeclaredConstructor(
            String::class.java,
            ApiPrompt.Action::class.java,
            String::class.java,
            com.alranor.core.network.model.ApiActionStyle::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Required fields are checked again here. promptId or style may still be null, and their
        // set mask bits make the constructor use their defaults; with mask -5 (only promptId
        // read), style takes its default.
        return ctor.newInstance(
            displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            promptId,
            style,
            mask,
            null
        )
    }

    /**
     * Fields are written in the same order as the options list, each through the adapter that
     * reads it.
     */
    override fun toJson(writer: JsonWriter, value: ApiPrompt.Option?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("displayText"); stringAdapter.toJson(writer, value.displayText)
        writer.name("action"); actionAdapter.toJson(writer, value.action)
        writer.name("promptId"); stringAdapter.toJson(writer, value.promptId)
        writer.name("style"); apiActionStyleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(38).append("GeneratedJsonAdapter(").append("ApiPrompt.Option").append(')').toString()
}
