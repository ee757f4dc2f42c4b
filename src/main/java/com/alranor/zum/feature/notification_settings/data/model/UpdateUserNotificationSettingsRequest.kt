/*
 * Request body with required, non-null mediums and string-keyed notification statuses under
 * matching JSON names.
 */
package com.alranor.zum.feature.notification_settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserNotificationSettingsRequest(
    @param:Json(name = "mediums") val mediums: List<Medium>,
    @param:Json(name = "notifications") val notifications: Map<String, NotificationSettingsModel.Notification>
)
