/*
 * Keeps seven providers given at construction and offers a static setter that places a view-model
 * factory on a NotificationSettingActivity. The constructor only records the providers and calls
 * none of them. The static method needs no injector instance and takes the factory straight from
 * its caller.
 */
package com.alranor.zum.feature.notification_settings.ui;

public final class NotificationSettingActivityMembersInjector {
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider schedulersProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider loggerProvider;

    /**
     * Each argument goes into the field of the same name, in parameter order; a null provider is
     * stored as null.
     */
    public NotificationSettingActivityMembersInjector(
            javax.inject.Provider repositoryProvider,
            javax.inject.Provider schedulersProvider,
            javax.inject.Provider dispatcherProvider,
            javax.inject.Provider preferencesProvider,
            javax.inject.Provider navigatorProvider,
            javax.inject.Provider analyticsProvider,
            javax.inject.Provider loggerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferencesProvider = preferencesProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Writes the factory into the activity's vmFactory field and replaces any earlier value; a
     * null factory is stored as is.
     */
    public static void injectViewModel(
            NotificationSettingActivity instance,
            NotificationSettingsViewModelFactory vmFactory
    ) {
        instance.vmFactory = vmFactory;
    }

}
