/*
 * Converts Event.LocationTimestamp to and from a JSON object holding a location and a numeric
 * timestamp. Location handling goes to the adapter Moshi supplies for Location, and the timestamp
 * goes through the primitive long adapter. Reading accepts the two keys in any order and skips
 * unknown keys. Both values are required: a null or missing value raises an exception rather than
 * falling back to a default.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_LocationTimestampJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.LocationTimestamp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location", "timestamp")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  /**
   * Long::class.javaPrimitiveType selects the adapter for primitive long. In fromJson the
   * timestamp is held as Long?, so a key that never appeared can be told apart from a value that
   * was read.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  public override fun toJson(writer: JsonWriter, value: Event.LocationTimestamp?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Event.LocationTimestamp {
    var location: Location? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> location = locationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("location", "location", reader)
        1 -> timestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.LocationTimestamp(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Event.LocationTimestamp").append(')')
  }
}
