package com.alranor.flash.subscription;

import flashmodel.SocketEvent;

import io.reactivex.m_2;

/**
 * Entry holding the entity ids of a subscription and the emitter subscribed to it.
 */
class SubscriptionEntry {

    /**
     * Kept so resubscribeAll can request the same ids again after a reconnect.
     */
    public final String[] entityIds;
    public final m_2<SocketEvent> subscriber;

    SubscriptionEntry(String[] entityIds, m_2<SocketEvent> subscriber) {
        this.entityIds = entityIds;
        this.subscriber = subscriber;
    }

}
