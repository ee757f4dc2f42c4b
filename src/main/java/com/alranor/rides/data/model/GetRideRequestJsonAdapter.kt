/*
 * Converts GetRideRequest to and from a JSON object with the keys "rideId" and "_projections",
 * handing each value to an adapter taken from the Moshi instance passed in. toJson always writes
 * both keys in that order. fromJson accepts them in any order, skips unknown keys, and throws if
 * either key is absent or null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRideRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetRideRequest>() {
  /**
   * selectName returns the index of a key in this list (0 for "rideId", 1 for "_projections") or
   * -1 for any other key, and the when in fromJson branches on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rideId", "_projections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rideId")

  private val setOfRideProjectionTypeAdapter: JsonAdapter<Set<RideProjectionType>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, RideProjectionType::class.java),
      emptySet(), "projections")

  override fun toJson(writer: JsonWriter, value: GetRideRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    stringAdapter.toJson(writer, value.rideId)
    writer.name("_projections")
    setOfRideProjectionTypeAdapter.toJson(writer, value.projections)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetRideRequest {
    reader.beginObject()
    var rideId: String? = null
    var projections: Set<RideProjectionType>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rideId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId",
            "rideId", reader)
        // The Kotlin property is projections but the JSON key is "_projections", so the error
        // carries both names.
        1 -> projections = setOfRideProjectionTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projections", "_projections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins, because each match overwrites the local.
    return GetRideRequest(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
        projections = projections ?: throw Util.missingProperty("projections", "_projections", reader)
    )
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetRideRequest").append(')') }
}
