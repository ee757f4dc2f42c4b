/*
 * Ride status constants, each built with a string resource id, plus a comparison by name that
 * accepts null.
 */
package com.alranor.zum.data.model.ride;

import com.alranor.zum.R;

public enum RideStatus {

    SCHEDULED(R.string.ridestatus_scheduled), DRIVER_ENROUTE(R.string.ridestatus_driver_enroute), IN_PROGRESS(R.string.ridestatus_in_progress),
    CANCELLED(R.string.ridestatus_canceled), COMPLETED(R.string.ridestatus_completed),
    DRIVER_ASSIGNED(R.string.ridestatus_assigned), DRIVER_NOT_ASSIGNED(R.string.ridestatus_unassigned);

    RideStatus(int rideStatusName) {

    }

    public boolean isEquals(RideStatus status) {
        if (status == null) {
            return false;
        }
        // Compares constant names ignoring case, so it matches == for non-null values and returns
        // false for null.
        return this.toString().equalsIgnoreCase(status.toString());
    }
}
