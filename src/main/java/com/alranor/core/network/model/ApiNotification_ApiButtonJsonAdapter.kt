/*
 * Reads and writes ApiNotification.ApiButton as a JSON object with keys displayText, style and
 * buttonId, handing each value to an adapter taken from the Moshi instance when this adapter is
 * built. fromJson records in a bit mask which optional keys appeared. If both appeared, it calls
 * the primary constructor directly. Otherwise it looks up the synthetic defaults constructor once
 * by reflection, caches it, and lets that constructor fill in the absent properties. toJson writes
 * all three names in a fixed order.
 */
package com.alranor.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiNotification_ApiButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ApiNotification.ApiButton>() {
  @Volatile
  private var constructorRef: Constructor<ApiNotification.ApiButton>? = null

  /**
   * The key order sets the indexes selectName returns, so 0, 1 and 2 in fromJson must stay in step
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayText", "style",
      "buttonId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayText")

  private val nullableApiActionStyleAdapter: JsonAdapter<ApiActionStyle?> =
      moshi.adapter(ApiActionStyle::class.java, emptySet(), "style")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonId")

  override fun fromJson(reader: JsonReader): ApiNotification.ApiButton {
    var displayText: String? = null
    var style: ApiActionStyle? = null
    var buttonId: String? = null
    // A cleared bit marks a property that was present; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // displayText is a non-null String, so an explicit JSON null fails here rather than at
        // construction.
        0 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
            "displayText", reader)
        1 -> {
          style = nullableApiActionStyleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          buttonId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is all bits set except bits 1 and 2, meaning both style and buttonId were read. If only
    // style came, the mask is -3 and the reflective path applies buttonId's default.
    if (mask0 == -7) {
      return ApiNotification.ApiButton(
          displayText = displayText ?: throw Util.missingProperty("displayText", "displayText",
              reader),
          style = style,
          buttonId = buttonId
      )
    }
    // Parameters are the three properties, the int mask and the marker type; the marker argument
    // is passed as null.
    val localConstructor: Constructor<ApiNotification.ApiButton> = this.constructorRef
        ?: ApiNotification.ApiButton::class.java.getDeclaredConstructor(String::class.java,
            ApiActionStyle::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
        style,
        buttonId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiNotification.ApiButton?): Unit {
    // Non-null adapter; nullable values must go through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayText")
    stringAdapter.toJson(writer, value_.displayText)
    writer.name("style")
    nullableApiActionStyleAdapter.toJson(writer, value_.style)
    writer.name("buttonId")
    nullableStringAdapter.toJson(writer, value_.buttonId)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ApiNotification.ApiButton").append(')') }
}
