/*
 * Callback that gets the ride's status after the handler reloads ride data.
 */
package com.alranor.zum.data.maps;

import com.alranor.zum.data.model.ride.RideStatus;

public interface RideStatusListener {
    void onStatusChanged(RideStatus status);
}
