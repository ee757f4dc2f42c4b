/*
 * Reads and writes DriverRatingProjection as a JSON object with a single optional "rating" number.
 * fromJson skips every other key and never throws for a missing or null rating. toJson always
 * emits the rating key through the nullable adapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DriverRatingProjectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DriverRatingProjection>() {

  private val options: JsonReader.Options = JsonReader.Options.of("rating")

  /**
   * The boxed Double type lets the adapter read and write null, which the primitive double could
   * not.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "rating")

  override fun fromJson(reader: JsonReader): DriverRatingProjection {
    var rating: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rating = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no rating key, such as {}, yields a projection whose rating is null.
    return DriverRatingProjection(
        rating = rating
    )
  }

  override fun toJson(writer: JsonWriter, value_: DriverRatingProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    nullableDoubleAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(44) {
        append("GeneratedJsonAdapter(").append("DriverRatingProjection").append(')') }
}
