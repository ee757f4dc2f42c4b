/*
 * Reads and writes GetRideResponse as a JSON object with one "data" key, whose value goes through
 * the RideData adapter from Moshi. Reading skips extra keys but throws when "data" is missing or
 * holds null. Writing a null response throws unless the adapter is wrapped with nullSafe().
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRideResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val rideDataAdapter: JsonAdapter<RideData> = moshi.adapter(RideData::class.java,
      emptySet(), "data")

  override fun toJson(writer: JsonWriter, value: GetRideResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    rideDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetRideResponse {
    reader.beginObject()
    var data: RideData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property "data_", while the JSON key stays "data".
        0 -> data = rideDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so the whole object has been consumed before a missing
    // "data" is reported.
    return GetRideResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetRideResponse").append(')') }
}
