/*
 * Serializes Polyline as a JSON object with a string "value" and an integer "precision", using
 * separate String and Int adapters from Moshi. toJson writes the keys in that fixed order.
 * fromJson loops over the keys, skips unknown ones, and after endObject throws if either field was
 * never set.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolylineJsonAdapter(moshi: Moshi) : JsonAdapter<Polyline>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "precision")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "precision")

  override fun toJson(writer: JsonWriter, value: Polyline?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // Here value is the Polyline parameter, and value.value is its string field.
    stringAdapter.toJson(writer, value.value)
    writer.name("precision")
    intAdapter.toJson(writer, value.precision)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Polyline {
    var value: String? = null
    var precision: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages call this property "value_", while the JSON key is "value".
        0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        // A JSON null precision throws instead of defaulting to 0.
        1 -> precision = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precision",
            "precision", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"precision":5} alone, value is still null here and the error names "value_".
    return Polyline(
        value = value ?: throw Util.missingProperty("value_", "value", reader),
        precision = precision ?: throw Util.missingProperty("precision", "precision", reader)
    )
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Polyline").append(')') }
}
