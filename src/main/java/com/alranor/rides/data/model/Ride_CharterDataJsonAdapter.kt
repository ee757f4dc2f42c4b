/*
 * Converts Ride.CharterData to and from a JSON object with a single tripId string field. toJson
 * writes that name and its value, and refuses a null object. fromJson scans the object's names,
 * keeps tripId, skips any other name with its value, and builds the result only after the closing
 * brace has been consumed.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Ride_CharterDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ride.CharterData>() {
  /**
   * Index 0 here is the case that selectName returns for tripId in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tripId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripId")

  public override fun toJson(writer: JsonWriter, value: Ride.CharterData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tripId")
    stringAdapter.toJson(writer, value.tripId)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Ride.CharterData? {
    var tripId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tripId = stringAdapter.fromJson(reader)
          // A JSON null for tripId fails here, while an absent tripId fails at construction below.
          if (tripId == null) {
            throw Util.unexpectedNull("tripId", "tripId", reader)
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
    return Ride.CharterData(
        tripId = tripId ?: throw Util.missingProperty("tripId", "tripId", reader)
    )
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Ride.CharterData").append(')')
  }
}
