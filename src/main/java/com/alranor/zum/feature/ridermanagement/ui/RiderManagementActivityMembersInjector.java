package com.alranor.zum.feature.ridermanagement.ui;

/**
 * Field injector for RiderManagementActivity. The seven providers are kept in constructor order;
 * injection itself is the static injectViewModel.
 */
public final class RiderManagementActivityMembersInjector {
    private final i7.a_2 repositoryProvider;
    private final i7.a_2 schedulersProvider;
    private final i7.a_2 dispatcherProvider;
    private final i7.a_2 preferencesProvider;
    private final i7.a_2 navigatorProvider;
    private final i7.a_2 analyticsProvider;
    private final i7.a_2 loggerProvider;

    public RiderManagementActivityMembersInjector(
            i7.a_2 repositoryProvider,
            i7.a_2 schedulersProvider,
            i7.a_2 dispatcherProvider,
            i7.a_2 preferencesProvider,
            i7.a_2 navigatorProvider,
            i7.a_2 analyticsProvider,
            i7.a_2 loggerProvider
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
     * Writes instance.vmFactory directly, so that field must stay visible to this package.
     * Renaming or hiding it breaks this injector.
     */
    public static void injectViewModel(
            RiderManagementActivity instance,
            RiderManagementViewModelFactory vmFactory
    ) {
        instance.vmFactory = vmFactory;
    }

}
