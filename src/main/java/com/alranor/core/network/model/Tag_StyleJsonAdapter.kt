/*
 * Reads and writes a Tag.Style as a JSON object with the names "background" and "color". Names are
 * matched through the options table, so its order sets the indexes read in fromJson. background
 * must be present and non-null; color may be null or missing, and any other name is skipped.
 */
package com.alranor.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Tag_StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Tag.Style>() {
  private val options: JsonReader.Options = JsonReader.Options.of("background", "color")

  private val backgroundStyleAdapter: JsonAdapter<Tag.BackgroundStyle> =
      moshi.adapter(Tag.BackgroundStyle::class.java, emptySet(), "background")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  override fun fromJson(reader: JsonReader): Tag.Style {
    var background: Tag.BackgroundStyle? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName answers 0 for "background", 1 for "color" and -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit null background fails here with the JSON path, before the missing-property
        // check.
        0 -> background = backgroundStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "background", "background", reader)
        1 -> color = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A background that never appeared fails here; a missing color stays null.
    return Tag.Style(
        background = background ?: throw Util.missingProperty("background", "background", reader),
        color = color
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tag.Style?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background")
    backgroundStyleAdapter.toJson(writer, value_.background)
    // color is always written, as JSON null when it is null.
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Tag.Style").append(')') }
}
