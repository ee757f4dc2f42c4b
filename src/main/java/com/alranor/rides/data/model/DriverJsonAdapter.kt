/*
 * Converts Driver to and from a JSON object with two required keys, using Moshi's String adapter
 * for the id and whatever adapter Moshi supplies for DriverStatus. Unknown keys are skipped; a
 * null value throws as soon as it is read, and a missing key throws after the object ends.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DriverJsonAdapter(moshi: Moshi) : JsonAdapter<Driver>() {
  private val options: JsonReader.Options = JsonReader.Options.of("driverId", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "driverId")

  private val driverStatusAdapter: JsonAdapter<DriverStatus> =
      moshi.adapter<DriverStatus>(DriverStatus::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): Driver {
    var driverId: String? = null
    var status: DriverStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> driverId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driverId",
            "driverId", reader)
        1 -> status = driverStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so when both keys are absent the error names driverId.
    return Driver(
        driverId = driverId ?: throw Util.missingProperty("driverId", "driverId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Serializing requires a non-null Driver; callers holding a possibly null value need the
   * nullSafe wrapper named in the exception message.
   */
  public override fun toJson(writer: JsonWriter, `value`: Driver?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("driverId")
    stringAdapter.toJson(writer, `value`.driverId)
    writer.name("status")
    driverStatusAdapter.toJson(writer, `value`.status)
    writer.endObject()
  }

  /**
   * 28 is 21 for the prefix, 6 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Driver").append(')')
    }
}
