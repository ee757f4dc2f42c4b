/*
 * Adapts a ride-list response callback to an RxJava emitter. A success casts the untyped result to
 * ResponseGetRideList and emits its rides list, and an error is logged and forwarded. Both paths
 * do nothing once the subscriber has disposed the emitter.
 */
package com.alranor.zum.data.repository.ride;

import app.logging.ChatLogging;

import com.alranor.zum.data.model.ResponseGetRideList;
import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.ObservableEmitter;

class RideListCallback implements ApiCallback {
    final RideRepositoryImpl repository;
    final ObservableEmitter emitter;

    RideListCallback(RideRepositoryImpl rideRxRepository, ObservableEmitter emitter) {
        this.repository = rideRxRepository;
        this.emitter = emitter;
    }

    public void handleRideList(ResponseGetRideList list) {
        if (this.emitter.isDisposed()) {
            return;
        }

        this.emitter.onNext(list.getData().getRides());
    }

    @Override
    public void onError(Exception exception) {
        if (this.emitter.isDisposed()) {
            return;
        }

        ChatLogging.getLogger().logError("RideRxRepository", "Error in API getRideList", exception);
        // Only the exception's message is forwarded, so downstream sees a plain Throwable without
        // the original type or stack trace.
        this.emitter.onError(new Throwable(exception.getMessage()));
    }

    @Override
    public void onSuccess(Object result) {
        ResponseGetRideList list = (ResponseGetRideList) result;
        handleRideList(list);
    }
}
