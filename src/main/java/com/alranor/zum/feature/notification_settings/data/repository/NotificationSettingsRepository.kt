/*
 * Reads the notification settings and saves them back, suspending for each call. Saving sends the
 * chosen mediums together with the notification entries keyed by string, and the saved result may
 * be null.
 */
package com.alranor.zum.feature.notification_settings.data.repository

import com.alranor.core.network.ApiResult
import com.alranor.core.network.model.ApiNotification
import com.alranor.zum.feature.notification_settings.data.model.Medium
import com.alranor.zum.feature.notification_settings.data.model.NotificationSettingsModel

interface NotificationSettingsRepository {

    suspend fun fetchSettings(): ApiResult<NotificationSettingsModel>

    suspend fun saveSettings(
        mediums: List<Medium>,
        notifications: Map<String, NotificationSettingsModel.Notification>
    ): ApiResult<ApiNotification?>
}
