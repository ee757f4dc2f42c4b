/*
 * Reads and writes GetIndexOfTimestampResponse, mapping the JSON key data to the indexOfTimestamp
 * property. The value is required and is handled as a primitive int. Unknown keys are skipped
 * while reading.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetIndexOfTimestampResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetIndexOfTimestampResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "indexOfTimestamp")

  public override fun toJson(writer: JsonWriter, value: GetIndexOfTimestampResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    intAdapter.toJson(writer, value.indexOfTimestamp)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetIndexOfTimestampResponse {
    var indexOfTimestamp: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error helpers receive both the property name and the JSON key, so a {"data":null}
        // body is reported in terms of both names.
        0 -> indexOfTimestamp = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("indexOfTimestamp", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetIndexOfTimestampResponse(
      indexOfTimestamp = indexOfTimestamp ?:
          throw Util.missingProperty("indexOfTimestamp", "data", reader)
    )
  }

  /**
   * 49 = 21 for the prefix + 27 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetIndexOfTimestampResponse").append(')')
  }
}
