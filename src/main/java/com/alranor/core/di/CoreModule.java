/*
 * Builds the maintenance parts for the app type passed in. provideMaintenanceRepository makes a
 * repository for that appType, and provideMaintenancePresenter wraps the repository it is given in
 * a FirebaseMaintenancePresenter; both return a new object on each call.
 */
package com.alranor.core.di;

import android.content.Context;

import com.alranor.core.maintenance.FirebaseMaintenancePresenter;
import com.alranor.core.maintenance.MaintenancePresenter;
import com.alranor.core.maintenance.MaintenanceRepository;
import com.alranor.core.type.AppType;

/**
 * Core module: the maintenance checks of the given app type.
 */
public class CoreModule {

    private final AppType appType;

    public CoreModule(AppType appType) {
        this.appType = appType;
    }

    MaintenanceRepository provideMaintenanceRepository() {
        return new MaintenanceRepository(appType);
    }

    MaintenancePresenter provideMaintenancePresenter(Context context, MaintenanceRepository repository) {
        return new FirebaseMaintenancePresenter(context, repository);
    }
}
