/*
 * Reads and writes EventNoteProjection as a JSON object with two required string keys, eventId and
 * note, skipping any other keys on read. One string delegate serves both fields.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventNoteProjectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventNoteProjection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "note")

  /**
   * Shared by eventId and note; a JSON null for either becomes an unexpected-null error in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

  /**
   * A key still missing when the object ends throws missingProperty; for example, {"eventId":"e1"}
   * fails on note.
   */
  override fun fromJson(reader: JsonReader): EventNoteProjection {
    var eventId: String? = null
    var note: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> eventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> note = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("note", "note", reader)
      }
    }
    reader.endObject()
    return EventNoteProjection(
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        note = note ?: throw Util.missingProperty("note", "note", reader)
    )
  }

  /**
   * Writes eventId, then note; a null projection throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: EventNoteProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }

  /**
   * A capacity of 41 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EventNoteProjection").append(')')
    }
}
