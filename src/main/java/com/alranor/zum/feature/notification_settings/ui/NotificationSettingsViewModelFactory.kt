/*
 * Creates NotificationSettingsViewModel from the given repository and session for a
 * ViewModelProvider. Only that exact class is accepted, and any other requested class throws
 * UnsupportedOperationException, which is why the unchecked cast holds.
 */
package com.alranor.zum.feature.notification_settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepository
import app.session.SessionManager2

class NotificationSettingsViewModelFactory(
    private val repo: NotificationSettingsRepository,
    private val authCacheFacade: SessionManager2
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == NotificationSettingsViewModel::class.java) {
            NotificationSettingsViewModel(repo, authCacheFacade) as T
        } else {
            throw UnsupportedOperationException("no impl")
        }
    }
}
