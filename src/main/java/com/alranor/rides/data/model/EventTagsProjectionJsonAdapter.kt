/*
 * Reads and writes EventTagsProjection as a JSON object with a string eventId and a tags array of
 * arrays of Tag. Writing emits eventId and then tags. Reading takes the keys in any order, drops
 * unknown ones, and keeps the last value when a key repeats. Both fields are required: a null
 * value fails at once, and an absent key fails once the object is closed.
 */
package com.alranor.rides.data.model

import com.alranor.core.network.model.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EventTagsProjectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventTagsProjection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "tags")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  /**
   * The lookup is for the full List<List<Tag>> type, so each inner array is decoded by whatever
   * adapter Moshi has for Tag.
   */
  private val listOfListOfTagAdapter: JsonAdapter<List<List<Tag>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Tag::class.java)), emptySet(), "tags")

  public override fun toJson(writer: JsonWriter, value: EventTagsProjection?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value.eventId)
    writer.name("tags")
    listOfListOfTagAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EventTagsProjection {
    var eventId: String? = null
    var tags: List<List<Tag>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> tags = listOfListOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventTagsProjection(
      eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
      tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
    )
  }

  /**
   * Capacity 41 is exactly the text length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EventTagsProjection").append(')')
  }
}
