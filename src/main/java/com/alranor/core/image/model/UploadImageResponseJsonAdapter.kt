/*
 * Reads and writes UploadImageResponse as a JSON object whose data field holds a nested
 * UploadImageResponse.Data. Reading and writing that nested value is left to the adapter Moshi
 * returns for Data. This class handles only the outer object and its single key.
 */
package com.alranor.core.image.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Fetched from moshi once, at construction, so Moshi must be able to supply a Data adapter by
   * then.
   */
  private val dataAdapter: JsonAdapter<UploadImageResponse.Data> =
      moshi.adapter(UploadImageResponse.Data::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, value_: UploadImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The nested value goes through the same adapter fromJson uses, so the output has the shape
    // that parsing accepts.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UploadImageResponse {
    reader.beginObject()
    var data: UploadImageResponse.Data? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws at once.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing data key throws, so every parsed response carries a non-null Data.
    return UploadImageResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UploadImageResponse").append(')')
      }
}
