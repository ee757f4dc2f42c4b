package com.alranor.core.di;

import com.alranor.core.maintenance.MaintenanceService;

/**
 * Core subcomponent of the application graph; it fills the maintenance service.
 */
public interface CoreComponent {

    void inject(MaintenanceService service);
}
