/*
 * Converts Ride.EstimatedStats to and from a JSON object holding two numeric fields,
 * distanceMeters and durationMinutes. One shared Double adapter reads and writes both values.
 * fromJson collects them by name in any order and builds the object only after the closing brace,
 * so both must have been seen by then.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Ride_EstimatedStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ride.EstimatedStats>() {
  /**
   * Positions here set the case numbers in fromJson: distanceMeters is 0 and durationMinutes is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distanceMeters",
      "durationMinutes")

  /**
   * Shared by both fields, even though it is looked up with the distanceMeters name.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "distanceMeters")

  public override fun toJson(writer: JsonWriter, value: Ride.EstimatedStats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distanceMeters")
    doubleAdapter.toJson(writer, value.distanceMeters)
    writer.name("durationMinutes")
    doubleAdapter.toJson(writer, value.durationMinutes)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Ride.EstimatedStats? {
    var distanceMeters: Double? = null
    var durationMinutes: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is rejected below, and a repeated name simply overwrites the earlier
          // value.
          distanceMeters = doubleAdapter.fromJson(reader)
          if (distanceMeters == null) {
            throw Util.unexpectedNull("distanceMeters", "distanceMeters", reader)
          }
        }
        1 -> {
          durationMinutes = doubleAdapter.fromJson(reader)
          if (durationMinutes == null) {
            throw Util.unexpectedNull("durationMinutes", "durationMinutes", reader)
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
    // Each field missing from the object throws here; with {"distanceMeters": 5.0} the first check
    // passes and durationMinutes throws.
    return Ride.EstimatedStats(
        distanceMeters = distanceMeters ?: throw Util.missingProperty("distanceMeters",
            "distanceMeters", reader),
        durationMinutes = durationMinutes ?: throw Util.missingProperty("durationMinutes",
            "durationMinutes", reader)
    )
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Ride.EstimatedStats").append(')')
  }
}
