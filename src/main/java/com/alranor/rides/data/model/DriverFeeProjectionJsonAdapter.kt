/*
 * Maps DriverFeeProjection to and from a JSON object. driverFeeCents must be present and non-null,
 * while suggestedFeeCents may be null or absent; both cases give null, because the class declares
 * no default and no mask is needed.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DriverFeeProjectionJsonAdapter(moshi: Moshi) :
  JsonAdapter<DriverFeeProjection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("driverFeeCents",
      "suggestedFeeCents")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "driverFeeCents")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "suggestedFeeCents")

  public override fun fromJson(reader: JsonReader): DriverFeeProjection {
    var driverFeeCents: Int? = null
    var suggestedFeeCents: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the fee throws here; a missing key is caught only after the loop.
        0 -> driverFeeCents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driverFeeCents",
            "driverFeeCents", reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        1 -> suggestedFeeCents = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"driverFeeCents":500} yields driverFeeCents 500 and suggestedFeeCents null, while
    // {"suggestedFeeCents":400} throws a missing-property error.
    return DriverFeeProjection(
        driverFeeCents = driverFeeCents ?: throw Util.missingProperty("driverFeeCents",
            "driverFeeCents", reader),
        suggestedFeeCents = suggestedFeeCents
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DriverFeeProjection?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("driverFeeCents")
    intAdapter.toJson(writer, `value`.driverFeeCents)
    writer.name("suggestedFeeCents")
    nullableIntAdapter.toJson(writer, `value`.suggestedFeeCents)
    writer.endObject()
  }

  /**
   * 41 is 21 for the prefix, 19 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DriverFeeProjection").append(')')
    }
}
