package com.alranor.zum.data.repository.ride;

import app.logging.ChatLogging;

import com.alranor.zum.data.model.ResponseGetRideList;
import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.m_2;

/**
 * Forwards one page of rides to the emitter. Failures are logged and reported as a Throwable
 * carrying only the exception message.
 */
class RideListCallback implements ApiCallback {
    final RideRepositoryImpl repository;
    final m_2 emitter;

    RideListCallback(RideRepositoryImpl rideRxRepository, m_2 emitter) {
        this.repository = rideRxRepository;
        this.emitter = emitter;
    }

    public void handleRideList(ResponseGetRideList list) {
        if (this.emitter.d()) {
            return;
        }

        // The list is emitted as returned, including when it is empty.
        this.emitter.f(list.getData().getRides());
    }

    @Override
    public void onError(Exception exception) {
        if (this.emitter.d()) {
            return;
        }

        ChatLogging.getLogger().logError("RideRxRepository", "Error in API getRideList", exception);
        this.emitter.a(new Throwable(exception.getMessage()));
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if any other response type is delivered.
        ResponseGetRideList list = (ResponseGetRideList) result;
        handleRideList(list);
    }
}
