/*
 * Reads and writes RideNoteProjection as a JSON object with a single "note" key, passing the value
 * through Moshi's non-null string adapter. Unknown keys are skipped, and a null or missing note
 * raises an error naming the field and the reader's path.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RideNoteProjectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RideNoteProjection>() {
  /**
   * "note" is index 0, which is the only branch in fromJson that stores a value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RideNoteProjection").append(')')
    }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: RideNoteProjection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("note")
    stringAdapter.toJson(writer, value.note)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RideNoteProjection {
    var _reader: JsonReader = reader
    var note: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit null throws immediately; an absent key gets through the loop and is caught
        // at construction instead.
        0 -> note = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("note", "note",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // An empty object {} reaches this point with note still null and throws missingProperty.
    return RideNoteProjection(
        note = note ?: throw Util.missingProperty("note", "note", _reader)
    )
  }
}
