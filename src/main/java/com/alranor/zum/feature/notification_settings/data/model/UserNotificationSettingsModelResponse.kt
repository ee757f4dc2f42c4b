package com.alranor.zum.feature.notification_settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A response without a "data" key parses to a default-constructed NotificationSettingsModel.
 */
@JsonClass(generateAdapter = true)
data class UserNotificationSettingsModelResponse(
    @Json(name = "data")// "data" is the Key of the JSON Object.
    val notificationSettingsModel : NotificationSettingsModel = NotificationSettingsModel(),
)
