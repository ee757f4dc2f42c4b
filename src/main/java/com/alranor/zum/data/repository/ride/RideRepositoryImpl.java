/*
 * Turns callback-based ride loading into RxJava Observables. Each public method wraps a private
 * loader in Observable.create, so every subscription starts its own request with its own emitter.
 * getRide goes through fetchRide to rideApi.requestRide, whose two lambdas hand a result to
 * handleRideData or a failure to handleRideError. getUpcomingRides and fetchRideList go through
 * firebaseDataSource.getRideList, with an UpcomingRideIdCallback or a RideListCallback holding the
 * emitter. The emitter is the only state carried from the subscription to the callback.
 */
package com.alranor.zum.data.repository.ride;

import ride.parser.RideDataParser;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.ride.Ride;
import com.alranor.zum.data.model.ride.RideModel;

import app.logging.ChatLogging;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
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
     * Asks for page 0 with a page size of 1, because the callback uses only the first ride of the
     * list.
     */
    private void loadUpcomingRides(ObservableEmitter emitter) {
        firebaseDataSource.getRideList(
                RideModel.RideType.UPCOMING_RIDES,
                0,
                1,
                new UpcomingRideIdCallback(this, emitter)
        );
    }

    /**
     * Passes page and pageSize through unchanged; the callback emits the rides list of each
     * response.
     */
    private void loadRideList(RideModel.RideType rideType, int page, int pageSize, ObservableEmitter emitter) {
        firebaseDataSource.getRideList(rideType, page, pageSize, new RideListCallback(this, emitter));
    }

    /**
     * Always returns Unit.INSTANCE. Nothing is emitted when emitter.isDisposed() is true or the result is null. A
     * ride the mapper returns as null is reported through emitter.a, with the ride id in the
     * message.
     */
    private Unit handleRideData(ObservableEmitter emitter, RideModel.RideType rideType, String rideId, RideData result) {
        if (emitter.isDisposed()) {
            return Unit.INSTANCE;
        }

        if (result == null) {
            return Unit.INSTANCE;
        }

        // Parsing depends on the rideType given to getRide as well as on the raw data.
        RideModel ride = rideMapper.parseRide(rideType, result);
        if (ride == null) {
            emitter.onError(new Throwable(String.format("Failed to parse ride data for rideId=%s", rideId)));
            return Unit.INSTANCE;
        }

        emitter.onNext(ride);
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when emitter.isDisposed() is true. Otherwise it logs the full reason with the ride id
     * but passes on only the reason's message.
     */
    private static Unit handleRideError(ObservableEmitter emitter, String rideId, RideLoadingError error) {
        if (emitter.isDisposed()) {
            return Unit.INSTANCE;
        }

        // The id travels as a log parameter rather than in the message text.
        Map<String, String> params = new HashMap<>();
        params.put("rideId", rideId);
        ChatLogging.getLogger().logErrorWithParams(
                "RideRxRepository",
                "Error in API getRide",
                error.getReason(),
                params
        );
        emitter.onError(new Throwable(error.getReason().getMessage()));
        return Unit.INSTANCE;
    }

    /**
     * Runs inside Observable.create, so both lambdas close over this subscription's emitter, and
     * each answer from requestRide reaches that emitter only.
     */
    private void fetchRide(
            final String rideId,
            final Set<RideProjectionType> projectionTypes,
            DataFetchStrategy dataFetchStrategy,
            final RideModel.RideType rideType,
            ObservableEmitter emitter
    ) {
        rideApi.requestRide(
                rideId,
                projectionTypes,
                dataFetchStrategy,
                result -> handleRideData(emitter, rideType, rideId, result),
                error -> handleRideError(emitter, rideId, error)
        );
    }

    @Override
     public Observable<RideModel> getRide(final RideModel.RideType rideType, final String rideId, DataFetchStrategy dataFetchStrategy) {
         // A null id fails at once with an error Observable and never reaches the emitter code or
         // the network.
         if (rideId == null) {
             return Observable.error(new IllegalArgumentException("rideId must not be null"));
         }

         // The set is built once per getRide call and shared by every subscription to the returned
         // Observable; it asks for nine projection types along with the ride.
         final Set<RideProjectionType> projectionTypes = RideProjectionSets.of(RideProjectionType.userLabels, RideProjectionType.driver, RideProjectionType.riders, RideProjectionType.userEventsEstimate, RideProjectionType.campuses, RideProjectionType.riderTags, RideProjectionType.config, RideProjectionType.vehicle, RideProjectionType.driverRating);
         // No request is made here. fetchRide runs only when Observable.create invokes the lambda with an
         // emitter.
         return Observable.create(emitter -> RideRepositoryImpl.this.fetchRide(rideId, projectionTypes, dataFetchStrategy, rideType, emitter)
         );
     }

    @Override
    public Observable<String> getUpcomingRides() {
        // Emits the first upcoming ride's id, or an empty string when the list is empty.
        return Observable.create(emitter ->
                RideRepositoryImpl.this.loadUpcomingRides(emitter)
        );
    }

    /**
     * Not part of RideRepository; emits the page of rides for the given type, page and size as a
     * List<Ride>.
     */
    public Observable<List<Ride>> fetchRideList(RideModel.RideType rideType, int page, int pageSize) {
        return Observable.create(emitter ->
                RideRepositoryImpl.this.loadRideList(rideType, page, pageSize, emitter)
        );
    }
}
