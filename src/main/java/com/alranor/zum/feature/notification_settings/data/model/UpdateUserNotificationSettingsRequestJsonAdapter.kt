/*
 * Converts UpdateUserNotificationSettingsRequest to and from JSON with Moshi, delegating the
 * medium list and the notification map to adapters fetched from the Moshi instance at
 * construction. fromJson reads fields by name into nullable locals and skips unknown names. It
 * builds the request only after the object closes and both fields were seen. toJson writes mediums
 * and then notifications.
 */
package com.alranor.zum.feature.notification_settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateUserNotificationSettingsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserNotificationSettingsRequest>() {
    /**
     * Position here fixes what selectName returns: 0 for mediums, 1 for notifications.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediums", "notifications")

    private val listOfMediumAdapter: JsonAdapter<List<Medium>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Medium::class.java),
            emptySet(), "mediums"
        )

    private val mapOfStringNotificationAdapter: JsonAdapter<Map<String, NotificationSettingsModel.Notification>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                NotificationSettingsModel.Notification::class.java
            ),
            emptySet(), "notifications"
        )

    override fun fromJson(reader: JsonReader): UpdateUserNotificationSettingsRequest {
        var _reader_tmp = reader
        var mediums: List<Medium>? = null
        var notifications: Map<String, NotificationSettingsModel.Notification>? = null
        _reader_tmp.beginObject()
        while (_reader_tmp.hasNext()) {
            when (_reader_tmp.selectName(options)) {
                // An explicit JSON null throws here instead of leaving the field unset. A repeated
                // key overwrites the earlier value.
                0 -> mediums = listOfMediumAdapter.fromJson(_reader_tmp)
                    ?: throw Util.unexpectedNull("mediums", "mediums", _reader_tmp)
                1 -> notifications = mapOfStringNotificationAdapter.fromJson(_reader_tmp)
                    ?: throw Util.unexpectedNull("notifications", "notifications", _reader_tmp)

                -1 -> {
                    // Unknown name, skip it.
                    _reader_tmp.skipName()
                    _reader_tmp.skipValue()
                }
            }
        }
        _reader_tmp.endObject()
        // A key absent from the input is still null here and raises missingProperty. For example,
        // {"mediums":[]} alone fails on notifications.
        return UpdateUserNotificationSettingsRequest(
            mediums = mediums ?: throw Util.missingProperty("mediums", "mediums", _reader_tmp),
            notifications = notifications
                ?: throw Util.missingProperty("notifications", "notifications", _reader_tmp)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserNotificationSettingsRequest?) {
        // Null is rejected rather than written as JSON null; nullSafe handles null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediums")
        listOfMediumAdapter.toJson(writer, value_.mediums)
        writer.name("notifications")
        mapOfStringNotificationAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    /**
     * The number is only the builder's starting capacity; the text names the request type.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("UpdateUserNotificationSettingsRequest")
            .append(')')
    }
}
