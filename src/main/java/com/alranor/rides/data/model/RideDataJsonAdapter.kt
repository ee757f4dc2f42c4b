/*
 * Converts RideData to and from a JSON object with the keys "_projections" and "ride", handing
 * each value to an adapter fetched from the Moshi instance when this adapter is built. Reading
 * skips unknown keys and accepts a missing or null "_projections", but fails if "ride" is absent
 * or null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RideDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RideData>() {
  /**
   * Each name's position here is the branch number matched in fromJson ("_projections" is 0,
   * "ride" is 1), so the list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_projections", "ride")

  private val nullableRideProjectionsAdapter: JsonAdapter<RideProjections?> =
      moshi.adapter(RideProjections::class.java, emptySet(), "projections")

  private val rideAdapter: JsonAdapter<Ride> = moshi.adapter(Ride::class.java, emptySet(), "ride")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RideData").append(')')
    }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: RideData?) {
    // Only non-null objects are written; a caller who needs a JSON null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_projections")
    nullableRideProjectionsAdapter.toJson(writer, value.projections)
    writer.name("ride")
    rideAdapter.toJson(writer, value.ride)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RideData {
    var _reader: JsonReader = reader
    var projections: RideProjections? = null
    var ride: Ride? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> projections = nullableRideProjectionsAdapter.fromJson(_reader)
        // An explicit JSON null for "ride" fails here at once, while a missing "ride" key is only
        // detected after the object closes.
        1 -> ride = rideAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("ride", "ride", _reader)

        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // If a key repeats, the last value read wins, because each match overwrites the local.
    return RideData(
        projections = projections,
        ride = ride ?: throw Util.missingProperty("ride", "ride", _reader)
    )
  }
}
