/*
 * get() takes the service from apiProvider and passes it to
 * NotificationModule.provideNotificationRepository, which builds a new
 * NotificationSettingsRepositoryImpl on each call. create is a static shortcut for the
 * constructor.
 */
package notificationdi;

import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepository;
import settingsservice.NotificationSettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the notification settings repository over its API.
 */
public final class NotificationRepositoryFactory implements Factory<NotificationSettingsRepository> {

    private final NotificationModule module;

    private final Provider<NotificationSettingService> apiProvider;

    public NotificationRepositoryFactory(NotificationModule module, Provider<NotificationSettingService> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static NotificationRepositoryFactory create(NotificationModule module, Provider<NotificationSettingService> apiProvider) {
        return new NotificationRepositoryFactory(module, apiProvider);
    }

    @Override
    public NotificationSettingsRepository get() {
        // The provider is read inside get(), not in the constructor, so the service is requested
        // only when a repository is needed; a null from the module throws.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationRepository(apiProvider.get()));
    }
}
