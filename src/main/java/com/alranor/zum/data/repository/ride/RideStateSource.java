package com.alranor.zum.data.repository.ride;

import androidx.lifecycle.C;
import androidx.lifecycle.n_2;

import com.alranor.zum.data.model.ride.RideModel;

/**
 * loadRides takes a ride type and page index. Results are read back through getRides or
 * observeRides.
 */
public interface RideStateSource {
    void clear();
    C getRides();
    void loadRides(RideModel.RideType rideType, int page);
    C observeRides(n_2 lifecycleOwner);
}
