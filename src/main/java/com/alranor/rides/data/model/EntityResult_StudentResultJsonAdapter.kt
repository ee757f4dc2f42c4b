/*
 * Converts EntityResult.StudentResult to and from a JSON object with three required string keys:
 * label, parentId and studentId. fromJson loops over the keys once, storing matches and skipping
 * the rest, then checks each required value. toJson writes the three keys in that order.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityResult_StudentResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityResult.StudentResult>() {

  /**
   * The order here sets the index selectName returns: label is 0, parentId 1, studentId 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "parentId", "studentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): EntityResult.StudentResult {
    var label: String? = null
    var parentId: String? = null
    var studentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value fails right away, before the rest of the object is read.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parentId", reader)
        2 -> studentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("studentId",
            "studentId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so an object missing both parentId and studentId reports
    // only parentId.
    return EntityResult.StudentResult(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
        studentId = studentId ?: throw Util.missingProperty("studentId", "studentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityResult.StudentResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("parentId")
    stringAdapter.toJson(writer, value_.parentId)
    writer.name("studentId")
    stringAdapter.toJson(writer, value_.studentId)
    writer.endObject()
  }

  /**
   * The capacity 48 is the label length: 21 for the prefix, 26 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EntityResult.StudentResult").append(')')
  }
}
