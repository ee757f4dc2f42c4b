package com.alranor.core.di

import com.alranor.core.maintenance.MaintenanceService

/**
 * Injects core's Android components; the app's graph builds it from a [CoreModule].
 */
interface CoreComponent {
    fun inject(service: MaintenanceService)
}
