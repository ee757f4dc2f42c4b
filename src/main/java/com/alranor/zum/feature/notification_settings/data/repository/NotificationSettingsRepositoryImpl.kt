/*
 * Sends and loads the current user's notification settings through NotificationSettingService,
 * wrapping each call in RestApiClient.executeRequest and reducing the response to the part callers
 * need. Both calls pass the role name from RoleNameResolver and an ID token from
 * FirebaseTokenProvider, and both turn a failure into a new Result.Error carrying only the
 * exception.
 */
package com.alranor.zum.feature.notification_settings.data.repository

import settingsservice.NotificationSettingService
import com.alranor.core.network.ApiResult as Result
import com.alranor.core.network.RestApiClient
import com.alranor.core.network.model.ApiNotification
import com.alranor.zum.data.network.FirebaseTokenProvider
import com.alranor.zum.data.network.RoleNameResolver
import com.alranor.zum.feature.notification_settings.data.model.Medium
import com.alranor.zum.feature.notification_settings.data.model.NotificationSettingsModel
import com.alranor.zum.feature.notification_settings.data.model.UpdateUserNotificationSettingsRequest

class NotificationSettingsRepositoryImpl(
    private val notificationSettingService: NotificationSettingService)
    : NotificationSettingsRepository {

    /**
     * Builds an UpdateUserNotificationSettingsRequest from the chosen mediums and the per-key
     * notification map, and on success returns only the apiNotification from the reply, which may
     * be null.
     */
    override suspend fun saveSettings(
        mediums: List<Medium>,
        notifications: Map<String, NotificationSettingsModel.Notification>
    ): Result<ApiNotification?> {
        when (val result =
            RestApiClient.executeRequest(
                "updateUserNotificationSettings",
                {
                    // Role name and token are read inside the lambda, so they are taken when
                    // executeRequest invokes it, not when saveSettings is entered.
                    notificationSettingService.updateUserNotificationSettings(
                        RoleNameResolver.INSTANCE.roleName,
                        FirebaseTokenProvider.getIdToken(),
                        request =
                            UpdateUserNotificationSettingsRequest(
                                mediums = mediums,
                                notifications = notifications
                            )
                    )
                }
            )) {
            is Result.Success -> {
                // You now have the actual data from 'updateUserNotificationSettings'
                return Result.Success(result.data.apiNotification)
            }
            else -> {
                // Any other outcome is cast to Result.Error and rebuilt, so the result's data type
                // changes while the exception is kept.
                return Result.Error((result as Result.Error).exception)
            }
        }
    }

    /**
     * On success returns just the notificationSettingsModel field of the response.
     */
    override suspend fun fetchSettings(): Result<NotificationSettingsModel> {
        when (val result =
            RestApiClient.executeRequest(
                "getUserNotificationSettings",
                {
                    notificationSettingService.getUserNotificationSettings(
                        RoleNameResolver.INSTANCE.roleName,
                        FirebaseTokenProvider.getIdToken()
                    )
                }
            )) {
            is Result.Success -> {
                // You now have the actual data from 'getUserNotificationSettings'
                return Result.Success(result.data.notificationSettingsModel)
            }
            else -> {
                return Result.Error((result as Result.Error).exception)
            }
        }
    }
}
