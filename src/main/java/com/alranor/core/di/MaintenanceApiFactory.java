/*
 * Returns CoreModule's maintenance repository, throwing if the module returns null; each call
 * builds a new repository.
 */
package com.alranor.core.di;

import com.alranor.core.maintenance.MaintenanceRepository;

import dagger.internal.Preconditions;

/**
 * Supplies the maintenance repository from CoreModule.
 */
public final class MaintenanceApiFactory {

    private MaintenanceApiFactory() {
    }

    public static MaintenanceRepository provide(CoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceRepository());
    }
}
