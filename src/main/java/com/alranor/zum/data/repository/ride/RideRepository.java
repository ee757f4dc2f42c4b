package com.alranor.zum.data.repository.ride;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.zum.data.model.ride.RideModel;

import io.reactivex.l_2;

/**
 * getUpcomingRides takes no paging; the implementation requests a single upcoming ride.
 */
public interface RideRepository {
    l_2 getRide(
            RideModel.RideType rideType,
            String rideId,
            DataFetchStrategy dataFetchStrategy
    );

    l_2 getUpcomingRides();
}
