/*
 * Converts EntityResult.RouteGroupResult to and from a JSON object with two required string keys,
 * routeGroupId and label. fromJson throws on a null value at once, but on a missing key only after
 * the whole object is read. toJson writes both keys in order.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityResult_RouteGroupResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityResult.RouteGroupResult>() {

  private val options: JsonReader.Options = JsonReader.Options.of("routeGroupId", "label")

  /**
   * One adapter handles both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "routeGroupId")

  override fun fromJson(reader: JsonReader): EntityResult.RouteGroupResult {
    var routeGroupId: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> routeGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeGroupId",
            "routeGroupId", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"label":"North"}, the loop ends with routeGroupId still null, so this throws a
    // missing-property error.
    return EntityResult.RouteGroupResult(
        routeGroupId = routeGroupId ?: throw Util.missingProperty("routeGroupId", "routeGroupId",
            reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  /**
   * When written through the polymorphic factory, this object's keys are merged into an outer
   * object that already carries the type label.
   */
  override fun toJson(writer: JsonWriter, value_: EntityResult.RouteGroupResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("routeGroupId")
    stringAdapter.toJson(writer, value_.routeGroupId)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EntityResult.RouteGroupResult").append(')')
  }
}
