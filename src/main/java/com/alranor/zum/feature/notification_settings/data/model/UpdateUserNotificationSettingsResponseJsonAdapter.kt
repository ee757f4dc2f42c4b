/*
 * Converts UpdateUserNotificationSettingsResponse to and from JSON with Moshi. fromJson records in
 * a bit mask whether apiNotification appeared. If it did, the primary constructor is called
 * directly. Otherwise a reflected constructor taking the mask applies the Kotlin default, and that
 * constructor is cached after its first lookup.
 */
package com.alranor.zum.feature.notification_settings.data.model

import com.alranor.core.network.model.ApiNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserNotificationSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserNotificationSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiNotification")

    private val nullableApiNotificationAdapter: JsonAdapter<ApiNotification?> =
        moshi.adapter(ApiNotification::class.java, emptySet(), "apiNotification")

    /**
     * Volatile so a lookup made by one thread is seen by others; concurrent first calls may both
     * look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateUserNotificationSettingsResponse>? = null

    override fun fromJson(reader: JsonReader): UpdateUserNotificationSettingsResponse {
        var `value` = reader

        var _reader_tmp: ApiNotification? = null
        // -1 has every bit set, meaning use defaults. -2 clears bit 0, meaning apiNotification was
        // supplied.
        var _mask0 = -1
        `value`.beginObject()
        while (`value`.hasNext()) {
            when (`value`.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as supplied, so the
                    // result holds null directly.
                    _reader_tmp = nullableApiNotificationAdapter.fromJson(`value`)
                    _mask0 = -2
                }

                -1 -> {
                    // Unknown name, skip it.
                    `value`.skipName()
                    `value`.skipValue()
                }
            }
        }
        `value`.endObject()
        if (_mask0 == -2) {
            return UpdateUserNotificationSettingsResponse(_reader_tmp)
        } else {
            val _constructorRef = constructorRef
                ?: UpdateUserNotificationSettingsResponse::class.java.getDeclaredConstructor(
                    ApiNotification::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the constructor which parameters to default; the trailing null fills
            // the marker parameter.
            return _constructorRef.newInstance(_reader_tmp, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserNotificationSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiNotification")
        nullableApiNotificationAdapter.toJson(writer, value_.apiNotification)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("UpdateUserNotificationSettingsResponse")
            .append(')')
    }
}
