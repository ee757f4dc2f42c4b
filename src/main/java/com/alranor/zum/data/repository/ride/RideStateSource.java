/*
 * Declares a ride store exposed as LiveData, with paged loading by ride type, observation and
 * clearing.
 */
package com.alranor.zum.data.repository.ride;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;

import com.alranor.zum.data.model.ride.RideModel;

public interface RideStateSource {
    void clear();
    LiveData getRides();
    void loadRides(RideModel.RideType rideType, int page);
    LiveData observeRides(Lifecycle lifecycleOwner);
}
