/*
 * The three provider methods form one chain. provideNotificationApi turns a Retrofit into the
 * NotificationSettingService proxy, provideNotificationRepository wraps that service in
 * NotificationSettingsRepositoryImpl, and provideNotificationSettingsViewModelFactory pairs the
 * repository with the SessionManager2. The methods are package-private, so only classes in
 * notificationdi, such as the three factories, can call them.
 */
package notificationdi;

import app.session.SessionManager2;

import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepository;
import com.alranor.zum.feature.notification_settings.data.repository.NotificationSettingsRepositoryImpl;
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingsViewModelFactory;

import retrofit2.Retrofit;

import settingsservice.NotificationSettingService;

/**
 * Notification settings module: the settings API, its repository and the screen's view model
 * factory.
 */
public class NotificationModule {

    NotificationSettingService provideNotificationApi(Retrofit retrofit) {
        return retrofit.create(NotificationSettingService.class);
    }

    NotificationSettingsRepository provideNotificationRepository(NotificationSettingService service) {
        return new NotificationSettingsRepositoryImpl(service);
    }

    NotificationSettingsViewModelFactory provideNotificationSettingsViewModelFactory(NotificationSettingsRepository repository, SessionManager2 sessionManager) {
        return new NotificationSettingsViewModelFactory(repository, sessionManager);
    }
}
