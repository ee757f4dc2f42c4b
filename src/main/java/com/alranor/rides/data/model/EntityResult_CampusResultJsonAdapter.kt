/*
 * Converts EntityResult.CampusResult to and from a JSON object whose three keys are all required
 * strings. fromJson stores each matched key in a local and skips the others, then throws if any is
 * still null. toJson writes the keys in the same order. One string adapter serves all three
 * fields.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityResult_CampusResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityResult.CampusResult>() {

  /**
   * Indices 0 to 2 from selectName map to the when branches in fromJson, so this list and those
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("districtId", "campusId", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "districtId")

  override fun fromJson(reader: JsonReader): EntityResult.CampusResult {
    var districtId: String? = null
    var campusId: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When reached through the polymorphic factory, the object still holds its "type" key, which
      // lands in the -1 branch and is skipped.
      when (reader.selectName(options)) {
        0 -> districtId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("districtId",
            "districtId", reader)
        1 -> campusId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campusId",
            "campusId", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"districtId":"d1","campusId":"c2"}, both ids are read, then this throws because label
    // was never set.
    return EntityResult.CampusResult(
        districtId = districtId ?: throw Util.missingProperty("districtId", "districtId", reader),
        campusId = campusId ?: throw Util.missingProperty("campusId", "campusId", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityResult.CampusResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("districtId")
    stringAdapter.toJson(writer, value_.districtId)
    writer.name("campusId")
    stringAdapter.toJson(writer, value_.campusId)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EntityResult.CampusResult").append(')')
  }
}
