/*
 * Reads and writes StartBufferConfig as a one-key JSON object holding a required count of seconds.
 * Reading fails when timeInSeconds is missing or null, and unknown keys are skipped.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigProjection_StartBufferConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConfigProjection.StartBufferConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeInSeconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timeInSeconds")

  public override fun fromJson(reader: JsonReader): ConfigProjection.StartBufferConfig {
    var timeInSeconds: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, rather than leaving the local null, which would
        // otherwise be reported as a missing property.
        0 -> timeInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeInSeconds",
            "timeInSeconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so an object lacking the key is fully consumed before the
    // error is raised.
    return ConfigProjection.StartBufferConfig(
        timeInSeconds = timeInSeconds ?: throw Util.missingProperty("timeInSeconds", "timeInSeconds",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ConfigProjection.StartBufferConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeInSeconds")
    longAdapter.toJson(writer, `value`.timeInSeconds)
    writer.endObject()
  }

  /**
   * 56 is the exact length: a 21-character prefix, a 34-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConfigProjection.StartBufferConfig").append(')')
    }
}
