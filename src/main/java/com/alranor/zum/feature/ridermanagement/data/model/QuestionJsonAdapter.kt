/*
 * Converts Question to and from a JSON object with keys id, label and options. toJson writes the
 * three keys in that order and hands strings and the list of IDWithLabel to adapters obtained from
 * the Moshi instance. fromJson walks the object once, maps each key to a slot by its index in the
 * options table and skips unknown keys. It throws as soon as any of the three holds JSON null.
 * After the object closes it checks that all three were seen, throwing for the first one missing.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.alranor.core.type.IDWithLabel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Question>() {
  /**
   * fromJson's when branches 0, 1 and 2 rely on this index order, so reordering these names would
   * swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfIDWithLabelAdapter: JsonAdapter<List<IDWithLabel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IDWithLabel::class.java),
      emptySet(), "options")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Question").append(')') }

  override fun toJson(writer: JsonWriter, value: Question?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("options")
    listOfIDWithLabelAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Question {
    var id: String? = null
    var label: String? = null
    var options_: List<IDWithLabel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> options_ = listOfIDWithLabelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "options_", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked here rather than inside the loop, so keys may appear in any order
    // in the object.
    return Question(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }
}
