/*
 * Converts Event.Scheduled.Address to and from a JSON object with two required strings, full and
 * short, both handled by one string adapter. Writing emits full and then short. Reading matches
 * the keys in any order and skips any others.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_Scheduled_AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Scheduled.Address>() {
  /**
   * Index 0 is full and index 1 is short. fromJson relies on this order, so reordering the names
   * here would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full", "short")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "full")

  public override fun toJson(writer: JsonWriter, value: Event.Scheduled.Address?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("full")
    stringAdapter.toJson(writer, value.full)
    writer.name("short")
    stringAdapter.toJson(writer, value.short)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Event.Scheduled.Address {
    var full: String? = null
    var short: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> full = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("full", "full", reader)
        1 -> short = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("short", "short", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input of {"full":"x"} alone throws for short, since its variable is still null. An empty
    // object fails on full first, because arguments are evaluated top to bottom.
    return Event.Scheduled.Address(
        full = full ?: throw Util.missingProperty("full", "full", reader),
        short = short ?: throw Util.missingProperty("short", "short", reader)
    )
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Event.Scheduled.Address").append(')')
  }
}
