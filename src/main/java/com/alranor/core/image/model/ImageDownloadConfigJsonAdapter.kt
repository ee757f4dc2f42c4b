/*
 * Reads and writes ImageDownloadConfig as a JSON object with integer width and height fields.
 * fromJson matches each name against options and fills local values. It builds the object only
 * after the reader leaves the JSON object. toJson always writes both fields, width first.
 */
package com.alranor.core.image.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageDownloadConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDownloadConfig>() {
  /**
   * The order of names sets the indexes: selectName returns 0 for width and 1 for height, which
   * the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * One Int adapter serves both fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  override fun toJson(writer: JsonWriter, value_: ImageDownloadConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ImageDownloadConfig {
    reader.beginObject()
    var width: Int? = null
    var height: Int? = null
    // If a field appears twice, its last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for width throws at once instead of leaving the field unset.
        0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws because there are no defaults, so {"width":10} fails on height.
    return ImageDownloadConfig(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ImageDownloadConfig").append(')') }
}
