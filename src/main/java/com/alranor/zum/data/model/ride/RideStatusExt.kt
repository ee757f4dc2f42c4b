/*
 * Converts the projection ride status to the legacy RideStatus by matching names one to one; the
 * when has no else branch, so every case must be listed.
 */
package com.alranor.zum.data.model.ride

import com.alranor.rides.data.model.RideStatus as ProjectionRideStatus

internal fun ProjectionRideStatus.toLegacy(): RideStatus = when (this) {
    ProjectionRideStatus.SCHEDULED -> RideStatus.SCHEDULED
    ProjectionRideStatus.DRIVER_ENROUTE -> RideStatus.DRIVER_ENROUTE
    ProjectionRideStatus.IN_PROGRESS -> RideStatus.IN_PROGRESS
    ProjectionRideStatus.CANCELLED -> RideStatus.CANCELLED
    ProjectionRideStatus.COMPLETED -> RideStatus.COMPLETED
}
