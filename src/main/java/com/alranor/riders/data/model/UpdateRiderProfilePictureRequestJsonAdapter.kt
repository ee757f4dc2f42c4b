/*
 * Reads and writes UpdateRiderProfilePictureRequest as a JSON object with two string fields
 * through Moshi's streaming API. One String adapter from the supplied Moshi serves both fields.
 * The Options table maps each incoming key to an index, and fromJson dispatches on that index.
 */
package com.alranor.riders.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateRiderProfilePictureRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateRiderProfilePictureRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("studentId", "profileImagePath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "studentId")

  /**
   * A null top-level value throws, so callers who want null output must wrap this adapter with
   * nullSafe(); keys are written in a fixed order, studentId first.
   */
  public override fun toJson(writer: JsonWriter, value: UpdateRiderProfilePictureRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("studentId")
    stringAdapter.toJson(writer, value.studentId)
    writer.name("profileImagePath")
    stringAdapter.toJson(writer, value.profileImagePath)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): UpdateRiderProfilePictureRequest {
    var studentId: String? = null
    var profileImagePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          studentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("studentId",
              "studentId", reader)
        }
        1 -> {
          profileImagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileImagePath", "profileImagePath", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognized key, such as an extra "caption" field, is consumed together with its
          // value so the loop can continue without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw missingProperty only after the whole object has been read, so an empty
    // object {} fails on studentId first.
    return UpdateRiderProfilePictureRequest(
        studentId = studentId ?: throw Util.missingProperty("studentId", "studentId", reader),
        profileImagePath = profileImagePath ?: throw Util.missingProperty("profileImagePath",
            "profileImagePath", reader)
    )
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UpdateRiderProfilePictureRequest").append(')') }
}
