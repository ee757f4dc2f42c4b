/*
 * Reads and writes UserInterfaceConfig as a JSON object with one optional boolean. When the key is
 * absent, the object is built through a defaults-aware constructor, found by reflection and
 * cached, so the declared default applies; otherwise the plain constructor receives whatever was
 * read, including null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigProjection_UserInterfaceConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConfigProjection.UserInterfaceConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hideScheduledTimes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hideScheduledTimes")

  @Volatile
  private var constructorRef: Constructor<ConfigProjection.UserInterfaceConfig>? = null

  public override fun fromJson(reader: JsonReader): ConfigProjection.UserInterfaceConfig {
    var hideScheduledTimes: Boolean? = null
    // -1 means no key has been seen; only bit 0 is used, for hideScheduledTimes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hideScheduledTimes = nullableBooleanAdapter.fromJson(reader)
          // With a single field, assigning this value gives the same result as clearing bit 0 from
          // -1.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"hideScheduledTimes":true} leaves mask0 at 0xfffffffe and takes this branch, while
    // {} leaves it at -1 and goes to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return ConfigProjection.UserInterfaceConfig(
          hideScheduledTimes = hideScheduledTimes
      )
    } else {
      // The parameter types must match the defaults-aware constructor: the boxed Boolean, the int
      // mask and the marker, which receives null.
      val localConstructor: Constructor<ConfigProjection.UserInterfaceConfig> =
          this.constructorRef ?:
          ConfigProjection.UserInterfaceConfig::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          hideScheduledTimes,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: ConfigProjection.UserInterfaceConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hideScheduledTimes")
    nullableBooleanAdapter.toJson(writer, `value`.hideScheduledTimes)
    writer.endObject()
  }

  /**
   * 58 is 21 for the prefix, 36 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ConfigProjection.UserInterfaceConfig").append(')')
    }
}
