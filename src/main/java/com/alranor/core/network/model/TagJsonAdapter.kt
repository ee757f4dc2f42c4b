/*
 * Reads and writes Tag as a JSON object with keys value, icon and style, using per-type adapters
 * taken from Moshi. fromJson clears a mask bit for each optional key it sees. If both icon and
 * style were present, the primary constructor is called. Otherwise a reflectively found defaults
 * constructor, cached after first use, supplies defaults for the missing ones.
 */
package com.alranor.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  /**
   * Indexes 0 to 2 follow this order and match the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "icon", "style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val nullableApiTextIconAdapter: JsonAdapter<ApiTextIcon?> =
      moshi.adapter(ApiTextIcon::class.java, emptySet(), "icon")

  private val nullableStyleAdapter: JsonAdapter<Tag.Style?> = moshi.adapter(Tag.Style::class.java,
      emptySet(), "style")

  override fun fromJson(reader: JsonReader): Tag {
    var value_: String? = null
    var icon: ApiTextIcon? = null
    var style: Tag.Style? = null
    // A cleared bit marks a property that was present; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for value is rejected, because the property is a non-null String.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> {
          icon = nullableApiTextIconAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          style = nullableStyleAdapter.fromJson(reader)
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
    // -7 means bits 1 and 2 are cleared, so icon and style were both read. With only icon present
    // the mask stays -3, and the reflective path below takes style's default.
    if (mask0 == -7) {
      return Tag(
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          icon = icon,
          style = style
      )
    }
    // Lookup signature: value, icon, style, the int mask, and the marker type.
    val localConstructor: Constructor<Tag> = this.constructorRef
        ?: Tag::class.java.getDeclaredConstructor(String::class.java, ApiTextIcon::class.java,
            Tag.Style::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which parameters take defaults, and the trailing null fills
    // the marker slot.
    return localConstructor.newInstance(
        value_ ?: throw Util.missingProperty("value__", "value", reader),
        icon,
        style,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tag?): Unit {
    if (value_ == null) {
      // This adapter refuses null; wrap it with nullSafe to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("icon")
    nullableApiTextIconAdapter.toJson(writer, value_.icon)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tag").append(')') }
}
