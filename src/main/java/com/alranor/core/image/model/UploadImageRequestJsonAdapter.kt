/*
 * Reads and writes UploadImageRequest as a JSON object holding one string field, data. fromJson
 * scans names against options and skips unknown ones. It requires data to be present and non-null.
 * toJson writes only that field.
 */
package com.alranor.core.image.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadImageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadImageRequest>() {
  /**
   * selectName returns 0 for data and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  override fun toJson(writer: JsonWriter, value_: UploadImageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UploadImageRequest {
    reader.beginObject()
    var data: String? = null
    // If data appears more than once, the last value is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws rather than being stored.
        0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without data, such as {}, throws instead of building a request.
    return UploadImageRequest(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UploadImageRequest").append(')')  }
}
