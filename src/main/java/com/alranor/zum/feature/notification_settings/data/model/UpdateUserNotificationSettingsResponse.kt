/*
 * Response holding an optional apiNotification, which defaults to null when the field is absent.
 */
package com.alranor.zum.feature.notification_settings.data.model

import com.alranor.core.network.model.ApiNotification
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserNotificationSettingsResponse(
    @param:Json(name = "apiNotification") val apiNotification: ApiNotification? = null
)
