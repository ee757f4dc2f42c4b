/*
 * Implements Dagger's Factory: get() takes a Retrofit from retrofitProvider, hands it to
 * NotificationModule.provideNotificationApi, and returns the service that results. The factory
 * keeps no result, so each get() call asks the module again, and any reuse depends on the provider
 * wiring around it.
 */
package notificationdi;

import retrofit2.Retrofit;
import settingsservice.NotificationSettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the notification settings API, built on the given Retrofit.
 */
public final class NotificationApiFactory implements Factory<NotificationSettingService> {

    private final NotificationModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NotificationApiFactory(NotificationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static NotificationApiFactory create(NotificationModule module, Provider<Retrofit> retrofitProvider) {
        return new NotificationApiFactory(module, retrofitProvider);
    }

    @Override
    public NotificationSettingService get() {
        // checkNotNullFromProvides throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationApi(retrofitProvider.get()));
    }
}
