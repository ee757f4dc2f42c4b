/*
 * Converts DriverProjection to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson stores each known key in a local and skips unknown keys. It then builds the object,
 * throwing when a required string is null or absent. toJson writes all four keys in a fixed order.
 * The three required names share one string adapter, and the image path uses a nullable one.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriverProjectionJsonAdapter(moshi: Moshi) : JsonAdapter<DriverProjection>() {

  /**
   * selectName returns the index in this list, so its order must match the when branches 0 to 3 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "profileImagePath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profileImagePath")

  override fun fromJson(reader: JsonReader): DriverProjection {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var profileImagePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of being stored, and a repeated key just overwrites the
        // earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        // An explicit null and a missing key both leave null, so parsing cannot tell them apart.
        3 -> profileImagePath = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DriverProjection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        profileImagePath = profileImagePath
    )
  }

  override fun toJson(writer: JsonWriter, value_: DriverProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("profileImagePath")
    nullableStringAdapter.toJson(writer, value_.profileImagePath)
    writer.endObject()
  }

  /**
   * The capacity 38 is the label's exact length: 21 for the prefix, 16 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DriverProjection").append(')')
  }
}
