package com.alranor.zum.feature.notification_settings.data.repository;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Both calls are Kotlin suspend signatures, with the Continuation passed last.
 */
public interface NotificationSettingsRepository {

    Object fetchSettings(Continuation continuation);

    Object saveSettings(
            List settings,
            Map values,
            Continuation continuation
    );
}
