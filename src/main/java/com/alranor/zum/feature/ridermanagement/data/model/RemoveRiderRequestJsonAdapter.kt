/*
 * Converts RemoveRiderRequest to and from a JSON object keyed studentId, promptToken and promptId.
 * fromJson records in a bitmask which optional keys appeared. It then builds the object through
 * the plain constructor when both appeared. Otherwise it uses Kotlin's default-arguments
 * constructor, looked up by reflection once and cached.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoveRiderRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoveRiderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("studentId", "promptToken",
      "promptId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "riderId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promptToken")

  /**
   * Holds the reflectively found default-arguments constructor. Volatile makes one thread's write
   * visible to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RemoveRiderRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RemoveRiderRequest").append(')') }

  override fun toJson(writer: JsonWriter, value: RemoveRiderRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("studentId")
    stringAdapter.toJson(writer, value.riderId)
    writer.name("promptToken")
    nullableStringAdapter.toJson(writer, value.promptToken)
    writer.name("promptId")
    nullableStringAdapter.toJson(writer, value.promptId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RemoveRiderRequest {
    var riderId: String? = null
    var promptToken: String? = null
    var promptId: String? = null
    // Starting at -1 sets every bit. Bit 1 stands for promptToken and bit 2 for promptId. A bit
    // still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          riderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riderId",
              "studentId", reader)
        }
        1 -> {
          promptToken = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so it counts as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          promptId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were seen.
    if (mask0 == 0xfffffff9.toInt()) {
      return RemoveRiderRequest(
          riderId = riderId ?: throw Util.missingProperty("riderId", "studentId", reader),
          promptToken = promptToken,
          promptId = promptId
      )
    } else {
      // Example: with only studentId and promptToken, mask0 is 0xfffffffd. Bit 2 stays set, so
      // promptId gets its default.
      @Suppress("UNCHECKED_CAST") 
      val localConstructorRef = this.constructorRef ?:
          RemoveRiderRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also  { this.constructorRef = it }
      // Arguments go in this order: the three values, then the mask, then a null marker. riderId
      // is still required here.
      return localConstructorRef.newInstance(
          riderId ?: throw Util.missingProperty("riderId", "studentId", reader),
          promptToken,
          promptId,
          mask0,
          null
      )
    }
  }
}
