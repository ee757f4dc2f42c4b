/*
 * Reads and writes CampusProjection as a JSON object with string keys id and name, sharing one
 * string adapter for both fields. Unknown keys are skipped; a null value or a missing key for
 * either field makes reading throw, so both are required.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CampusProjectionJsonAdapter(moshi: Moshi) : JsonAdapter<CampusProjection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CampusProjection").append(')') }

  override fun toJson(writer: JsonWriter, value_: CampusProjection?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.endObject()
    }

  override fun fromJson(reader: JsonReader): CampusProjection {
      var id: String? = null
      var name: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> id = stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("id", "id", reader)
              1 -> name = stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("name", "name", reader)
          }
      }
      reader.endObject()
      // Both fields are checked here in declaration order, so when both are missing the error
      // names id.
      return CampusProjection(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    }
}
