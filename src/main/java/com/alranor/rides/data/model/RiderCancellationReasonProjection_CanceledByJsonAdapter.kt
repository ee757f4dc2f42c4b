/*
 * Converts RiderCancellationReasonProjection.CanceledBy to and from a JSON object with two
 * required strings, name and role. One String adapter handles both values. fromJson accepts them
 * in any order, skips other names, and throws if either is null or absent.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RiderCancellationReasonProjection_CanceledByJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RiderCancellationReasonProjection.CanceledBy>() {
  /**
   * Index 0 is name and index 1 is role; selectName returns these to choose the case in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "role")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toJson(writer: JsonWriter,
      value: RiderCancellationReasonProjection.CanceledBy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): RiderCancellationReasonProjection.CanceledBy? {
    var name: String? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          role = stringAdapter.fromJson(reader)
          if (role == null) {
            throw Util.unexpectedNull("role", "role", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next selectName call would meet a value instead
          // of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"name": "x"} alone, name passes and role throws a missing-property error.
    return RiderCancellationReasonProjection.CanceledBy(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader)
    )
  }

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RiderCancellationReasonProjection.CanceledBy")
      .append(')')
  }
}
