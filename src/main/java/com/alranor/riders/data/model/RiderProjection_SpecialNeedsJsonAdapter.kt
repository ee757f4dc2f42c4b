/*
 * Converts RiderProjection.SpecialNeeds to and from a JSON object with two boolean fields, using
 * Moshi's streaming reader and writer. Incoming keys are matched through a fixed Options table,
 * and each key's position picks the branch taken in fromJson. Both fields share one Boolean
 * adapter, obtained from the supplied Moshi instance when the adapter is built.
 */
package com.alranor.riders.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RiderProjection_SpecialNeedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RiderProjection.SpecialNeeds>() {
  /**
   * Order matters: selectName returns 0 for isAideRequired and 1 for isSpedStudent, matching the
   * when branches in fromJson.
   */
  private val `options`: JsonReader.Options = JsonReader.Options.of("isAideRequired", "isSpedStudent")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isAideRequired")

  public override fun toJson(writer: JsonWriter, value: RiderProjection.SpecialNeeds?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAideRequired")
    booleanAdapter.toJson(writer, value.isAideRequired)
    writer.name("isSpedStudent")
    booleanAdapter.toJson(writer, value.isSpedStudent)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): RiderProjection.SpecialNeeds {
    var isAideRequired: Boolean? = null
    var isSpedStudent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, which is separate from an absent key; absent
          // keys are caught after the loop.
          isAideRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAideRequired", "isAideRequired", reader)
        }
        1 -> {
          isSpedStudent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSpedStudent", "isSpedStudent", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so {"isAideRequired":true} alone throws missingProperty for
    // isSpedStudent, and a duplicate key keeps its last value.
    return RiderProjection.SpecialNeeds(
        isAideRequired = isAideRequired ?: throw Util.missingProperty("isAideRequired", "isAideRequired", reader),
        isSpedStudent = isSpedStudent ?: throw Util.missingProperty("isSpedStudent", "isSpedStudent", reader)
    )
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RiderProjection.SpecialNeeds").append(')') }
}
