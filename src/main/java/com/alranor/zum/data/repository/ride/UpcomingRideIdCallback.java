/*
 * Turns a ride-list response into one upcoming ride id on an RxJava emitter. onSuccess casts the
 * untyped result to ResponseGetRideList and takes the first ride's id. onError logs the exception
 * and forwards only its message, unless the emitter is disposed.
 */
package com.alranor.zum.data.repository.ride;

import app.logging.ChatLogging;

import com.alranor.zum.data.model.ResponseGetRideList;
import com.alranor.zum.data.model.ride.Ride;
import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

class UpcomingRideIdCallback implements ApiCallback {
    final RideRepositoryImpl repository;
    final ObservableEmitter emitter;

    UpcomingRideIdCallback(RideRepositoryImpl rideRxRepository, ObservableEmitter emitter) {
        this.repository = rideRxRepository;
        this.emitter = emitter;
    }

    @Override
    public void onError(Exception exception) {
        if (this.emitter.isDisposed()) {
            return;
        }

        ChatLogging.getLogger().logError("RideRxRepository", "Error in API getRideList", exception);
        this.emitter.onError(new Throwable(exception.getMessage()));
    }

    /**
     * An empty list or a disposed emitter both give an empty string, and onNext is called in
     * either case. With rides [A, B] on a live emitter, A's id is emitted.
     */
    public void handleUpcomingRideId(ResponseGetRideList list) {
        String rideId;
        boolean isDisposed = this.emitter.isDisposed();
        List<Ride> rides = list.getData().getRides();
        if (!isDisposed && !rides.isEmpty()) {
            rideId = rides.get(0).getRideId();
        } else {
            rideId = "";
        }
        this.emitter.onNext(rideId);
    }

    @Override
    public void onSuccess(Object result) {
        ResponseGetRideList list = (ResponseGetRideList) result;
        handleUpcomingRideId(list);
    }
}
