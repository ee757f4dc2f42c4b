/*
 * Reads and writes UserNotificationSettingsModelResponse as a JSON object with one key, "data",
 * handing that value to a Moshi adapter for NotificationSettingsModel. fromJson scans the object's
 * keys, keeps the last "data" value and falls back to the class's default when none was read;
 * toJson writes the single key back.
 */
package com.alranor.zum.feature.notification_settings.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationSettingsModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationSettingsModelResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )
    private val notificationSettingsModelAdapter: JsonAdapter<NotificationSettingsModel> =
        moshi.adapter(NotificationSettingsModel::class.java, emptySet(), "notificationSettingsModel")

    override fun fromJson(reader: JsonReader): UserNotificationSettingsModelResponse {
        reader.beginObject()
        var notificationSettingsModel: NotificationSettingsModel? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, so 0 means "data" and
            // -1 means any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the JSON do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // A literal null under "data" throws instead of using the default, and a
                    // repeated "data" key overwrites the earlier value.
                    notificationSettingsModel = notificationSettingsModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "notificationSettingsModel",
                            "data",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Without a "data" key the default model is used
        return if (notificationSettingsModel != null) {
            UserNotificationSettingsModelResponse(notificationSettingsModel)
        } else {
            UserNotificationSettingsModelResponse()
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserNotificationSettingsModelResponse?) {
        if (value_ == null) {
            // A null response cannot be written directly; only the nullSafe wrapper accepts it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        notificationSettingsModelAdapter.toJson(writer, value_.notificationSettingsModel)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserNotificationSettingsModelResponse)"
    }
}
