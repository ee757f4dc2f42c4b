/*
 * Turns a JSON object into a ConfigProjection and back, handing each section to the adapter Moshi
 * supplies for its type. While reading, it records which keys appeared in a bitmask, so absent
 * sections can fall back to their constructor defaults.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigProjectionJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConfigProjection>() {
  /**
   * The order here sets the selectName result: 0 for startBuffer, 1 for userInterface.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startBuffer", "userInterface")

  private val nullableStartBufferConfigAdapter: JsonAdapter<ConfigProjection.StartBufferConfig?> =
      moshi.adapter<ConfigProjection.StartBufferConfig?>(ConfigProjection.StartBufferConfig::class.java, emptySet(),
      "startBuffer")

  private val nullableUserInterfaceConfigAdapter: JsonAdapter<ConfigProjection.UserInterfaceConfig?>
      =
      moshi.adapter<ConfigProjection.UserInterfaceConfig?>(ConfigProjection.UserInterfaceConfig::class.java,
      emptySet(), "userInterface")

  @Volatile
  private var constructorRef: Constructor<ConfigProjection>? = null

  override fun fromJson(reader: JsonReader): ConfigProjection {
    var startBuffer: ConfigProjection.StartBufferConfig? = null
    var userInterface: ConfigProjection.UserInterfaceConfig? = null
    // Starts with all bits set, and each key seen clears its bit: bit 0 for startBuffer, bit 1 for
    // userInterface.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          startBuffer = nullableStartBufferConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userInterface = nullableUserInterfaceConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys appeared, so the plain constructor runs. With only
    // startBuffer present, mask0 is 0xfffffffe, and the defaults-aware constructor gets bit 1 set,
    // giving userInterface its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ConfigProjection(
        startBuffer,
        userInterface
      )
    } else {
      // The defaults-aware constructor is looked up by reflection once and then cached; concurrent
      // first calls may each look it up, which only repeats work.
      val localConstructor: Constructor<ConfigProjection>? = constructorRef
          ?: ConfigProjection::class.java.getDeclaredConstructor(ConfigProjection.StartBufferConfig::class.java,
              ConfigProjection.UserInterfaceConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return localConstructor!!.newInstance(
          startBuffer,
          userInterface,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfigProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startBuffer")
    nullableStartBufferConfigAdapter.toJson(writer, value_.startBuffer)
    writer.name("userInterface")
    nullableUserInterfaceConfigAdapter.toJson(writer, value_.userInterface)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConfigProjection").append(')')
    }
}
