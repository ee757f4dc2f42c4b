/*
 * Hands the context and repository to CoreModule's presenter method and rejects a null result;
 * each call creates a new presenter, so sharing one is left to the caller.
 */
package com.alranor.core.di;

import android.content.Context;

import com.alranor.core.maintenance.MaintenancePresenter;
import com.alranor.core.maintenance.MaintenanceRepository;

import dagger.internal.Preconditions;

/**
 * Supplies the maintenance presenter from CoreModule.
 */
public final class MaintenanceCheckerFactory {

    private MaintenanceCheckerFactory() {
    }

    public static MaintenancePresenter provide(CoreModule instance, Context context, MaintenanceRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideMaintenancePresenter(context, repository));
    }
}
