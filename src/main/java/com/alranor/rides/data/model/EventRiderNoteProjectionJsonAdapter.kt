/*
 * Converts EventRiderNoteProjection to and from a JSON object with three required string fields:
 * eventId, riderId and note. Writing emits the keys in that fixed order through one shared string
 * adapter. Reading accepts them in any order, skips unknown keys, and builds the object only after
 * the closing brace. A JSON null for any field, or a field that never appears, throws instead of
 * producing a partial object.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EventRiderNoteProjectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventRiderNoteProjection>() {
  /**
   * selectName returns a matched key's position in this list (0, 1 or 2), and the when in fromJson
   * maps that position back to a field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "riderId", "note")

  /**
   * The same adapter also reads and writes riderId and note, even though the lookup is labelled
   * eventId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  public override fun toJson(writer: JsonWriter, value: EventRiderNoteProjection?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value.eventId)
    writer.name("riderId")
    stringAdapter.toJson(writer, value.riderId)
    writer.name("note")
    stringAdapter.toJson(writer, value.note)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EventRiderNoteProjection {
    var eventId: String? = null
    var riderId: String? = null
    var note: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> riderId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("riderId", "riderId", reader)
        2 -> note = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("note", "note", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is left unread by selectName, so both the name and its value must be
          // skipped to keep the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventRiderNoteProjection(
      eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
      riderId = riderId ?: throw Util.missingProperty("riderId", "riderId", reader),
      note = note ?: throw Util.missingProperty("note", "note", reader)
    )
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("EventRiderNoteProjection").append(')')
  }
}
