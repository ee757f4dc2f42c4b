/*
 * Converts RiderCancellationReasonProjection to and from JSON with five fields. Writing emits all
 * five in a fixed order and hands the nested canceledBy object to the adapter Moshi supplies for
 * CanceledBy. Reading matches names through options in any order, skips unknown names, and checks
 * that canceledBy, riderId and timestamp are present and non-null before building the object.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RiderCancellationReasonProjectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RiderCancellationReasonProjection>() {
  /**
   * The index of each name here is the case number used in fromJson, so reordering this list means
   * renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canceledBy", "comment", "reason",
      "riderId", "timestamp")

  /**
   * Fetched from the Moshi instance, so nested canceledBy reading and writing follow whatever
   * adapter that instance returns for CanceledBy.
   */
  private val canceledByAdapter: JsonAdapter<RiderCancellationReasonProjection.CanceledBy> =
      moshi.adapter(RiderCancellationReasonProjection.CanceledBy::class.java, emptySet(),
      "canceledBy")

  /**
   * Serves both comment and reason; its nullable type lets a JSON null through without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "riderId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  public override fun toJson(writer: JsonWriter, value: RiderCancellationReasonProjection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canceledBy")
    canceledByAdapter.toJson(writer, value.canceledBy)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value.reason)
    writer.name("riderId")
    stringAdapter.toJson(writer, value.riderId)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): RiderCancellationReasonProjection? {
    var canceledBy: RiderCancellationReasonProjection.CanceledBy? = null
    var comment: String? = null
    var reason: String? = null
    var riderId: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          canceledBy = canceledByAdapter.fromJson(reader)
          if (canceledBy == null) {
            throw Util.unexpectedNull("canceledBy", "canceledBy", reader)
          }
        }
        // There is no null check here, so a missing or null comment or reason leaves that field
        // null in the result.
        1 -> comment = nullableStringAdapter.fromJson(reader)
        2 -> reason = nullableStringAdapter.fromJson(reader)
        3 -> {
          riderId = stringAdapter.fromJson(reader)
          if (riderId == null) {
            throw Util.unexpectedNull("riderId", "riderId", reader)
          }
        }
        4 -> {
          // A JSON null for timestamp is rejected below instead of being stored.
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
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
    // Only the three required fields are checked here; for {"riderId": "r1", "timestamp": 5} the
    // canceledBy check throws first.
    return RiderCancellationReasonProjection(
        canceledBy = canceledBy ?: throw Util.missingProperty("canceledBy", "canceledBy", reader),
        comment = comment,
        reason = reason,
        riderId = riderId ?: throw Util.missingProperty("riderId", "riderId", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RiderCancellationReasonProjection").append(')')
  }
}
