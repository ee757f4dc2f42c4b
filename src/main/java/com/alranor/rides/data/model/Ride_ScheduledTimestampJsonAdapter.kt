/*
 * Converts Ride.ScheduledTimestamp to and from a JSON object whose only field, scheduled, is a
 * Long. Writing emits that one name and value and refuses a null object. Reading walks the
 * object's names, keeps scheduled, skips every other name together with its value, and builds the
 * result after the closing brace.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Ride_ScheduledTimestampJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ride.ScheduledTimestamp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduled")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "scheduled")

  public override fun toJson(writer: JsonWriter, value: Ride.ScheduledTimestamp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduled")
    longAdapter.toJson(writer, value.scheduled)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Ride.ScheduledTimestamp? {
    var scheduled: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Because the value is read through the Long adapter, a JSON null fails at the check
          // below instead of becoming zero.
          scheduled = longAdapter.fromJson(reader)
          if (scheduled == null) {
            throw Util.unexpectedNull("scheduled", "scheduled", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking scheduled, such as {}, throws a missing-property error rather than
    // returning null.
    return Ride.ScheduledTimestamp(
        scheduled = scheduled ?: throw Util.missingProperty("scheduled", "scheduled", reader)
    )
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Ride.ScheduledTimestamp").append(')')
  }
}
