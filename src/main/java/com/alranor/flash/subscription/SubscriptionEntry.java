package com.alranor.flash.subscription;

import flashmodel.SocketEvent;

import io.reactivex.ObservableEmitter;

/**
 * Entry holding the entity ids of a subscription and the emitter subscribed to it.
 */
class SubscriptionEntry {

    /**
     * Kept so resubscribeAll can request the same ids again after a reconnect.
     */
    public final String[] entityIds;
    public final ObservableEmitter<SocketEvent> subscriber;

    SubscriptionEntry(String[] entityIds, ObservableEmitter<SocketEvent> subscriber) {
        this.entityIds = entityIds;
        this.subscriber = subscriber;
    }

}
