/*
 * Converts Event.Scheduled to and from a JSON object with an address, a location and a timestamp.
 * The nested address object is handled by the adapter Moshi returns for Event.Scheduled.Address,
 * location by the Location adapter, and the timestamp as a primitive long. Writing emits all three
 * keys in that order. Reading accepts them in any order, ignores extra keys and keeps the last
 * value of a repeated key.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_ScheduledJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Scheduled>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "location",
      "timestamp")

  private val addressAdapter: JsonAdapter<Event.Scheduled.Address> =
      moshi.adapter(Event.Scheduled.Address::class.java, emptySet(), "address")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  public override fun toJson(writer: JsonWriter, value: Event.Scheduled?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Event.Scheduled {
    var address: Event.Scheduled.Address? = null
    var location: Location? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = addressAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("address", "address", reader)
        1 -> location = locationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("location", "location", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Each field is checked only after the whole object has been read. For input
    // {"address":{...},"timestamp":5}, the missing location is reported below, not inside the
    // loop.
    reader.endObject()
    return Event.Scheduled(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  /**
   * 37 = 21 for the prefix + 15 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Event.Scheduled").append(')')
  }
}
