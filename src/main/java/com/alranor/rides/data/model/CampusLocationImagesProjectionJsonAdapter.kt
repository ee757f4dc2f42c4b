/*
 * Converts CampusLocationImagesProjection to and from a JSON object keyed eventId and
 * campusLocationImagePath. Writing emits both keys in that order; reading accepts them in any
 * order, skips unknown keys and fails on a null or absent value. The string and list-of-string
 * adapters come from the Moshi instance passed in, so list element handling follows that instance.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CampusLocationImagesProjectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampusLocationImagesProjection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "campusLocationImagePath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "campusLocationImagePath")

  /**
   * Capacity 52 is the exact result length: 21 for the prefix, 30 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CampusLocationImagesProjection").append(')') }

  override fun toJson(writer: JsonWriter, value_: CampusLocationImagesProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to " + "write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    this.stringAdapter.toJson(writer, value_.eventId)
    writer.name("campusLocationImagePath")
    this.listOfStringAdapter.toJson(writer, value_.campusLocationImagePath)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CampusLocationImagesProjection {
    var eventId: String? = null
    var campusLocationImagePath: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matched key in options (0 eventId, 1
      // campusLocationImagePath) or -1 for any other key; if a key repeats, its last value wins.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> eventId = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> campusLocationImagePath = this.listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("campusLocationImagePath", "campusLocationImagePath", reader)
      }
    }
    // Absence is checked only after the whole object is read, so a missing key fails with
    // missingProperty, while an explicit null has already failed with unexpectedNull.
    reader.endObject()
    return CampusLocationImagesProjection(
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        campusLocationImagePath = campusLocationImagePath ?: throw
            Util.missingProperty("campusLocationImagePath", "campusLocationImagePath", reader)
    )
  }
}
