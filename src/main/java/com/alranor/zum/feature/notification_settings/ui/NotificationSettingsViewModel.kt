/*
 * Keeps a screen's notification settings in LiveData and writes each user toggle back through the
 * repository. Construction reads the default setting list from the session's app settings. Only
 * when that list exists does it fetch the current settings; otherwise it emits an error and
 * nothing else loads. Every toggle builds a changed copy of the current model and saves it. On
 * success the copy becomes the published model; on failure an error is emitted and the old model
 * is published again. Before any model is published, the matching entries of settingModelList take
 * their statuses from it.
 */
package com.alranor.zum.feature.notification_settings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alranor.core.extensions.launchWithLoading
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ErrorResultWithPromptOverrides
import com.alranor.core.network.ResponseException
import com.alranor.zum.data.model.notification.SettingModel
import com.alranor.zum.feature.notification_settings.data.model.Medium
import com.alranor.zum.feature.notification_settings.data.model.NotificationSettingsModel
import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepository
import event.Event
import app.session.SessionManager2

class NotificationSettingsViewModel(
    private val notificationRepository: NotificationSettingsRepository,
    private val authCacheFacade: SessionManager2
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Event<ErrorResultWithPromptOverrides>>()
    val settingsLiveData = MutableLiveData<NotificationSettingsModel>()

    /**
     * Set only when the session holds a default list; if that list is absent the property stays
     * uninitialized and must not be read on that path.
     */
    lateinit var settingModelList: List<SettingModel>

    init {
        loadDefaultSettings()
    }

    private fun loadDefaultSettings() {
        authCacheFacade.appSettings.let {
            if (it != null && it.defaultNotificationSettingsList != null) {
                settingModelList = it.defaultNotificationSettingsList!!
                fetchNotificationSettings()
            } else {
                // With no defaults no fetch runs, so settingsLiveData stays null and both toggle
                // methods do nothing.
                errorLiveData.value = Event(
                    ErrorResultWithPromptOverrides(
                        ApiResult.Error(ResponseException(Throwable()))
                    )
                )
            }
        }
    }

    private fun fetchNotificationSettings() {
        launchWithLoading(loading = loadingLiveData) {
            val result = notificationRepository.fetchSettings()
            if (result is ApiResult.Success) {
                // Statuses are synced before publishing, so observers that read settingModelList
                // see the same state as the new model.
                updateSettingStatuses(result.data)
                settingsLiveData.value = result.data
            } else if (result is ApiResult.Error) {
                errorLiveData.value = Event(ErrorResultWithPromptOverrides(result))
            }
        }
    }

    private fun saveSettings(notificationSettingsModel: NotificationSettingsModel) {
        launchWithLoading(loading = loadingLiveData) {
            val result = notificationRepository.saveSettings(
                notificationSettingsModel.mediums,
                notificationSettingsModel.notifications
            )
            if (result is ApiResult.Success) {
                // update entries in setting model list
                updateSettingStatuses(notificationSettingsModel)
                settingsLiveData.value = notificationSettingsModel
            } else if (result is ApiResult.Error) {
                errorLiveData.value = Event(ErrorResultWithPromptOverrides(result))
                // Reassigning the unchanged model makes LiveData notify observers again, so views
                // redraw from the last published state after a failed save.
                settingsLiveData.value = settingsLiveData.value
            }
        }
    }

    private fun updateSettingStatuses(notificationSettingsModel: NotificationSettingsModel) {
        // Matches each notification key to the setting whose value equals it; keys with no
        // setting, and settings with no key, are left untouched.
        notificationSettingsModel.notifications.forEach { entry: Map.Entry<String, NotificationSettingsModel.Notification> ->
            settingModelList.find { it.value == entry.key }
                ?.let { it.setStatus(entry.value.status) }
        }
    }

    private fun enableSetting(setting: SettingModel) {
        saveSettings(buildUpdatedModel(setting, 1))
    }

    private fun disableSetting(setting: SettingModel) {
        saveSettings(buildUpdatedModel(setting, 0))
    }

    private fun addMedium(medium: Medium) {
        val model = settingsLiveData.value ?: return
        saveSettings(model.copy(mediums = model.mediums + medium))
    }

    private fun removeMedium(medium: Medium) {
        val model = settingsLiveData.value ?: return
        saveSettings(model.copy(mediums = model.mediums - medium))
    }

    fun toggleMedium(medium: Medium) {
        val current = settingsLiveData.value
        // A null model gives false here, so addMedium is called and returns at once without
        // saving.
        if (current?.mediums?.contains(medium) == true) {
            removeMedium(medium)
        } else {
            addMedium(medium)
        }
    }

    fun toggleSetting(settingModel: SettingModel) {
        settingsLiveData.value?.let {
            val notificationStatus = it.notifications[settingModel.value]
            // Only status 1 counts as on; 0, any other number or a missing entry leads to
            // enableSetting.
            if (notificationStatus?.status == 1) {
                disableSetting(settingModel)
            } else {
                enableSetting(settingModel)
            }
        }
    }

    private fun buildUpdatedModel(
        modifiedSetting: SettingModel,
        newStatus: Int
    ): NotificationSettingsModel {
        // toggleSetting only calls this while a model is present, so the empty fallback is not
        // reached from there.
        val notificationSettingsModel = settingsLiveData.value ?: return NotificationSettingsModel()
        val currentNotificationsList = notificationSettingsModel.notifications.toMutableMap()

        // For a key absent from notifications the copy is null and the map stays as it was, so the
        // save resends the current model; for example, a setting whose value is not a key keeps
        // the toggle from changing anything.
        val updatedSettingStatus = notificationSettingsModel.notifications[modifiedSetting.value]
            ?.copy(
                status = newStatus
            )

        updatedSettingStatus?.let {
            currentNotificationsList[modifiedSetting.value] = updatedSettingStatus
        }

        return notificationSettingsModel.copy(notifications = currentNotificationsList)
    }
}
