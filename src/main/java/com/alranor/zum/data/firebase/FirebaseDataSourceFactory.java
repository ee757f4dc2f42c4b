/*
 * Assigns FirebaseDataSource's injected fields from outside the class. The constructor keeps seven
 * raw Provider references. Each static method writes one value straight into the matching
 * package-visible field of the given instance and replaces whatever it held. The repository,
 * DevModeSettings and ErrorHandler fields live in ImageLoader and are set through
 * ImageLoaderFactory.
 */
package com.alranor.zum.data.firebase;

import android.content.Context;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.zum.feature.configuration.AppFlowManager;

import javax.inject.Provider;

import com.alranor.core.maintenance.MaintenanceRepository;

public final class FirebaseDataSourceFactory {
    private final Provider applicationProvider;

    private final Provider authRepositoryProvider;

    private final Provider flowManagerProvider;

    private final Provider networkCallbackProvider;

    private final Provider remoteRepositoryProvider;

    private final Provider contextProvider;

    private final Provider maintenanceRepositoryProvider;

    /**
     * Stores the providers as given; contextProvider keeps the argument named
     * providesContextProvider.
     */
    public FirebaseDataSourceFactory(Provider applicationProvider, Provider authRepositoryProvider, Provider flowManagerProvider, Provider networkCallbackProvider, Provider remoteRepositoryProvider, Provider providesContextProvider, Provider maintenanceRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.flowManagerProvider = flowManagerProvider;
        this.networkCallbackProvider = networkCallbackProvider;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.contextProvider = providesContextProvider;
        this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    }

    /**
     * These setters reach the fields directly, so they work only from this package and do no null
     * checks.
     */
    public static void injectFlowManager(FirebaseDataSource instance, AppFlowManager appFlowManager) {
        instance.appFlowManager = appFlowManager;
    }

    public static void injectAuthRepository(FirebaseDataSource instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectContext(FirebaseDataSource instance, Context context) {
        instance.context = context;
    }

    public static void injectMaintenanceRepository(FirebaseDataSource instance, MaintenanceRepository maintenanceRepository) {
        instance.maintenanceRepository = maintenanceRepository;
    }
}
