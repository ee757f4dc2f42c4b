/*
 * Converts RemoteSettings to and from JSON with Moshi, handing each field to the adapter Moshi
 * provides for its configuration type. fromJson skips unknown keys and rejects explicit nulls.
 * When both keys are present it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor through cached reflection, so absent fields take their declared defaults.
 * toJson writes both keys.
 */
package com.alranor.core.settings

import com.alranor.log.RemoteAnalyticsConfiguration
import com.alranor.log.RemoteLoggingConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RemoteSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSettings>() {
    /**
     * The index selectName returns follows this order: 0 for logging, 1 for analytics, -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logging", "analytics")

    private val loggingAdapter: JsonAdapter<RemoteLoggingConfiguration> = moshi.adapter(RemoteLoggingConfiguration::class.java, emptySet(), "logging")

    private val analyticsAdapter: JsonAdapter<RemoteAnalyticsConfiguration> = moshi.adapter(RemoteAnalyticsConfiguration::class.java, emptySet(), "analytics")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<RemoteSettings>? = null

    override fun fromJson(reader: JsonReader): RemoteSettings {
        // Each bit still set in mask marks a parameter left to its default value
        var mask = -1
        reader.beginObject()
        var logging: RemoteLoggingConfiguration? = null
        var analytics: RemoteAnalyticsConfiguration? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the field and the
                    // reader's path.
                    logging = loggingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logging", "logging", reader)
                    // Clears bit 0: mask goes from -1 to -2, marking logging as supplied.
                    mask = mask and 1.inv()
                }
                1 -> {
                    analytics = analyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analytics", "analytics", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both keys were read and neither needs a default.
        if (mask == -4) {
            return RemoteSettings(
                logging = logging!!,
                analytics = analytics!!,
            )
        } else {
            val localConstructorCache = this.constructorCache
            // The defaults constructor takes both parameters, then an int whose set bits select
            // which ones get their default value, then a marker parameter.
            val constructorToUse = localConstructorCache ?:
                    RemoteSettings::class.java.getDeclaredConstructor(
                            RemoteLoggingConfiguration::class.java, RemoteAnalyticsConfiguration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorCache = it }
            // With only logging present mask is -2, so bit 1 is set and the null passed for
            // analytics is replaced by a default RemoteAnalyticsConfiguration().
            return constructorToUse.newInstance(logging, analytics, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSettings?) {
        if (value_ == null) {
            // Null values are handled only when the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logging")
        loggingAdapter.toJson(writer, value_.logging)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RemoteSettings").append(')')
    }
}
