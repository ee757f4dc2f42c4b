/*
 * Declares ride loading as RxJava streams: one ride by type and id under a given fetch strategy,
 * and upcoming rides as strings.
 */
package com.alranor.zum.data.repository.ride;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.zum.data.model.ride.RideModel;

import io.reactivex.Observable;

public interface RideRepository {
    Observable<RideModel> getRide(
            RideModel.RideType rideType,
            String rideId,
            DataFetchStrategy dataFetchStrategy
    );

    Observable<String> getUpcomingRides();
}
