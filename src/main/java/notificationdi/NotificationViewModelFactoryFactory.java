/*
 * get() reads both providers, the repository first and then the SessionManager2, and passes them
 * to NotificationModule.provideNotificationSettingsViewModelFactory, which returns a new
 * NotificationSettingsViewModelFactory each time. The factory holds the providers, not their
 * values, so nothing is built until get() runs.
 */
package notificationdi;

import app.session.SessionManager2;
import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepository;
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the view model factory of the notification settings screen.
 */
public final class NotificationViewModelFactoryFactory implements Factory<NotificationSettingsViewModelFactory> {

    private final NotificationModule module;

    private final Provider<NotificationSettingsRepository> repositoryProvider;

    /**
     * This session source goes to the view model factory along with the repository.
     */
    private final Provider<SessionManager2> sessionProvider;

    public NotificationViewModelFactoryFactory(NotificationModule module, Provider<NotificationSettingsRepository> repositoryProvider, Provider<SessionManager2> sessionProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static NotificationViewModelFactoryFactory create(NotificationModule module, Provider<NotificationSettingsRepository> repositoryProvider, Provider<SessionManager2> sessionProvider) {
        return new NotificationViewModelFactoryFactory(module, repositoryProvider, sessionProvider);
    }

    @Override
    public NotificationSettingsViewModelFactory get() {
        // The argument order matches the module method: repository, then session manager. A null
        // result throws instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationSettingsViewModelFactory(repositoryProvider.get(), sessionProvider.get()));
    }
}
