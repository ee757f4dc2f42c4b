package com.alranor.zum.data.repository.ride;

import ride.parser.RideDataParser;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.ride.RideModel;

import app.logging.ChatLogging;

import io.reactivex.l_2;
import io.reactivex.m_2;

import j7.F_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RideRepositoryImpl implements RideRepository {
    private final RidesManagerBase rideApi;
    private final FirebaseDataSource firebaseDataSource;
    private final RideDataParser rideMapper;

    public RideRepositoryImpl(
            RidesManagerBase rideApi,
            FirebaseDataSource firebaseDataSource,
            RideDataParser rideMapper
    ) {
        this.rideApi = rideApi;
        this.firebaseDataSource = firebaseDataSource;
        this.rideMapper = rideMapper;
    }

    /**
     * Requests page 0 with a page size of 1, so the callback receives at most one upcoming ride.
     */
    private void loadUpcomingRides(m_2 emitter) {
        firebaseDataSource.getRideList(
                RideModel.RideType.UPCOMING_RIDES,
                0,
                1,
                new UpcomingRideIdCallback(this, emitter)
        );
    }

    private void loadRideList(RideModel.RideType rideType, int page, int pageSize, m_2 emitter) {
        firebaseDataSource.getRideList(rideType, page, pageSize, new RideListCallback(this, emitter));
    }

    /**
     * Always returns F_2.a. Nothing is emitted when emitter.d() is true or the result is null. A
     * ride the mapper returns as null is reported through emitter.a, with the ride id in the
     * message.
     */
    private F_2 handleRideData(m_2 emitter, RideModel.RideType rideType, String rideId, RideData result) {
        if (emitter.d()) {
            return F_2.a;
        }

        if (result == null) {
            return F_2.a;
        }

        RideModel ride = rideMapper.parseRide(rideType, result);
        if (ride == null) {
            emitter.a(new Throwable(String.format("Failed to parse ride data for rideId=%s", rideId)));
            return F_2.a;
        }

        emitter.f(ride);
        return F_2.a;
    }

    /**
     * Does nothing when emitter.d() is true. Otherwise it logs the full reason with the ride id
     * but passes on only the reason's message.
     */
    private static F_2 handleRideError(m_2 emitter, String rideId, RideLoadingError error) {
        if (emitter.d()) {
            return F_2.a;
        }

        Map<String, String> params = new HashMap<>();
        params.put("rideId", rideId);
        ChatLogging.getLogger().logErrorWithParams(
                "RideRxRepository",
                "Error in API getRide",
                error.getReason(),
                params
        );
        emitter.a(new Throwable(error.getReason().getMessage()));
        return F_2.a;
    }

    private void fetchRide(
            final String rideId,
            final Set<RideProjectionType> projectionTypes,
            DataFetchStrategy dataFetchStrategy,
            final RideModel.RideType rideType,
            m_2 emitter
    ) {
        rideApi.requestRide(
                rideId,
                projectionTypes,
                dataFetchStrategy,
                result -> handleRideData(emitter, rideType, rideId, (RideData) result),
                error -> handleRideError(emitter, rideId, (RideLoadingError) error)
        );
    }

    @Override
     public l_2 getRide(final RideModel.RideType rideType, final String rideId, DataFetchStrategy dataFetchStrategy) {
         // A null id fails at once with IllegalArgumentException instead of reaching the ride API.
         if (rideId == null) {
             return l_2.m(new IllegalArgumentException("rideId must not be null"));
         }

         // The same fixed projection set is requested on every call, whatever rideType is.
         final Set<RideProjectionType> projectionTypes = RideProjectionSets.of(RideProjectionType.userLabels, RideProjectionType.driver, RideProjectionType.riders, RideProjectionType.userEventsEstimate, RideProjectionType.campuses, RideProjectionType.riderTags, RideProjectionType.config, RideProjectionType.vehicle, RideProjectionType.driverRating);
         // No request is made here. fetchRide runs only when l_2.i invokes the lambda with an
         // emitter.
         return l_2.i(emitter -> RideRepositoryImpl.this.fetchRide(rideId, projectionTypes, dataFetchStrategy, rideType, emitter)
         );
     }

    @Override
    public l_2 getUpcomingRides() {
        return l_2.i(emitter ->
                RideRepositoryImpl.this.loadUpcomingRides(emitter)
        );
    }

    /**
     * Deferred in the same way as getRide. page and pageSize pass to the data source unchecked.
     */
    public l_2 fetchRideList(RideModel.RideType rideType, int page, int pageSize) {
        return l_2.i(emitter ->
                RideRepositoryImpl.this.loadRideList(rideType, page, pageSize, emitter)
        );
    }
}
