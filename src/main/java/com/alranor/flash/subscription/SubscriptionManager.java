/*
 * Keeps at most one RxJava emitter per ride channel on top of a socket client, and routes incoming
 * socket messages to the emitter stored for their topic. createSubscription returns a deferred
 * Observable. Subscribing to it stores an entry in the shared channel map and sends a SUBSCRIBE
 * request; the async reply is reported to analytics and is followed by placeholder events. Each
 * reconnect resends SUBSCRIBE for every stored entry. unsubscribe completes the emitter once the
 * UNSUBSCRIBE_ALL reply arrives, while disconnect closes the socket and drops every entry.
 */
package com.alranor.flash.subscription;

import app.analytics2.AnalyticsTracker;
import app.analytics2.AnalyticsTracker.AnalyticsEvent;
import app.analytics2.AnalyticsTracker.AnalyticsKey;
import app.analytics2.ListUtils;
import app.analytics2.Logger;
import app.analytics2.LoggerFactory;

import flash.FlashSocketClient;

import flashmodel.RideChannelType;
import flashmodel.SocketError;
import flashmodel.SocketEvent;
import flashmodel.SocketRequestType;
import flashmodel.SocketResponseStatus;
import flashmodel.SubscriptionRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manager of subscriptions that wraps around the Socket Client so that the states get managed
 * as needed, for example by resubscribing to every channel after a reconnect.
 */
public class SubscriptionManager {

    private final Logger timber;
    private final AnalyticsTracker tracker;
    private final FlashSocketClient socketClient;

    /**
     * Keyed by channel, so subscribing again to a channel replaces the earlier entry; the earlier
     * emitter is completed first in subscribe.
     */
    private final Map<RideChannelType, SubscriptionEntry> subscriptions = new HashMap<>();

    // Guardrail against reporting repeated connection errors
    private boolean errorReported = false;

    // Instantiation

    public SubscriptionManager(FlashSocketClient client, AnalyticsTracker tracker, LoggerFactory logger) {
        this.socketClient = client;
        this.tracker = tracker;
        this.timber = logger.createLogger("FlashSubscriptionManager");

        // Setup all observers upfront, synchronously
        socketClient.onConnect(sock -> onConnected(tracker, sock));
        socketClient.onDisconnect(sock -> onDisconnected(tracker, sock));
        socketClient.onConnectError(err -> onConnectionError(tracker, err));
        // Each message goes to onSocketEvent, which both delivers it to the channel's emitter and
        // tracks it for analytics.
        socketClient.onMessage(this::onSocketEvent);

        timber.info("Instantiated");
    }

    // Internal

    private void onConnected(AnalyticsTracker tracker, io.socket.client.Socket sock) {
        // Re-arms error reporting, so the sequence error, error, connect, error produces two ERROR
        // reports rather than three or one.
        errorReported = false;
        tracker.track(AnalyticsEvent.CONNECTED, Collections.emptyMap());
        // Subscribe to everything we had
        resubscribeAll();
    }

    /**
     * Entries are kept on disconnect so that onConnected can resubscribe them. Only the entry
     * count and the set of channel keys are reported.
     */
    private void onDisconnected(AnalyticsTracker tracker, io.socket.client.Socket sock) {
        tracker.track(
            AnalyticsEvent.DISCONNECTED,
            SubscriptionEventParams.toMap(
                AnalyticsKey.subscriberCount.name(), subscriptions.size(),
                AnalyticsKey.topics.name(), subscriptions.keySet()
            )
        );
    }

    private void onConnectionError(AnalyticsTracker tracker, SocketError err) {
        // Only report the first error, to cut down on noise.
        if (!errorReported) {
            errorReported = true;
            tracker.track(AnalyticsEvent.ERROR, err.toMap());
            timber.error("Connection error in Socket");
        }
    }

    /**
     * valueOf throws if the topic is null or names no RideChannelType constant; in that case the
     * event is neither delivered nor tracked.
     */
    private void onSocketEvent(SocketEvent event) {
        // The SubscriptionEntry may be missing, e.g. after a quick
        // unsubscription + resubscription
        final SubscriptionEntry entry = subscriptions.get(RideChannelType.valueOf(event.topic));
        if (entry != null) {
            entry.subscriber.onNext(event);
        } else {
            timber.warn("Received an event w/o a subscription for " + event.topic);
        }
        // Analytics only for now.
        dispatchEventUpdate(event);
    }

    /**
     * Returns null only to fit the thenApply stage. A SUCCESS reply is tracked as SUBSCRIBED, or
     * as RESUBSCRIBED when relaunched is true. Any other status is tracked as ERROR, with the
     * topic and id params wrapped in a SocketError. Placeholder events follow in every case.
     */
    private Object handleSubscribeResponse(boolean relaunched,
        RideChannelType channel, String[] entityIds,
        ObservableEmitter<SocketEvent> emitter, SocketResponseStatus res
    ) {
        // Freeze event to report.
        AnalyticsEvent evt = relaunched ? AnalyticsEvent.RESUBSCRIBED : AnalyticsEvent.SUBSCRIBED;
        Map params = SubscriptionMapUtils.toMap(
            AnalyticsKey.topic.name(), channel,
            AnalyticsKey.entityIds.name(), ListUtils.toList(entityIds)
        );
        // Check nature of response.
        if (res != SocketResponseStatus.SUCCESS) {
            timber.info("Socket Subscribe Response - " + res);
            evt = AnalyticsEvent.ERROR;
            params = new SocketError(SocketError.Type.SUBSCRIPTION, Arrays.asList(res), params).toMap();
        }
        tracker.track(evt, params);
        // Remove Subscription if it was unauthorized
        if (res == SocketResponseStatus.UNAUTHORIZED) {
            emitter.onError(new Exception(SocketResponseStatus.UNAUTHORIZED.name()));
            subscriptions.remove(channel);
        }
        // Always send a fake update.
        sendFakeEvents(channel, entityIds, emitter);
        return null;
    }

    /**
     * Example: subscribing to channel A with ids ["1"] and then with ["2"] completes the first
     * emitter, leaves ["2"] in the map, and reconnects resend ["2"].
     */
    private void subscribe(String[] entityIds, RideChannelType channel, ObservableEmitter<SocketEvent> emitter) {
        SubscriptionEntry entry = new SubscriptionEntry(entityIds, emitter);

        // Complete an existing subscriber before replacing it
        if (subscriptions.containsKey(channel)) {
            subscriptions.get(channel).subscriber.onComplete();
            timber.info("onComplete() called before subscribing again to " + channel);
        }

        // The entry is stored before the request is sent, so messages and responses that arrive
        // early can already find it in the map.
        subscriptions.put(channel, entry);
        // Subscribe to it using the socket now.
        socketSubscribe2(channel, entityIds, emitter, false);
    }

    /**
     * Completes the emitter of the entry captured when unsubscribe was called, whatever the reply
     * status is.
     */
    private Object handleUnsubscribeResponse(RideChannelType channel, SubscriptionEntry entry, SocketResponseStatus res) {
        // Remove it unless it was replaced in the meantime
        if (subscriptions.get(channel) == entry) {
            subscriptions.remove(channel);
        }

        entry.subscriber.onComplete();
        timber.info("onComplete() called for " + channel);

        // Freeze event to report.
        AnalyticsEvent evt = AnalyticsEvent.UNSUBSCRIBED;
        Map params = SubscriptionParams.toMap(
            AnalyticsKey.topic.name(), channel,
            AnalyticsKey.entityIds.name(), ListUtils.toList(entry.entityIds)
        );
        // Check nature of response.
        if (res != SocketResponseStatus.SUCCESS) {
            timber.info("Socket Unsubscribe Response - " + res);
            evt = AnalyticsEvent.ERROR;
            params = new SocketError(SocketError.Type.UNSUBSCRIPTION, Arrays.asList(res), params).toMap();
        }
        tracker.track(evt, params);
        return null;
    }

    /**
     * Example: data {"speed":3} on topic X gives params topic=X, entityId, speed=3. JSON keys
     * named like topic or entityId overwrite those values.
     */
    private void dispatchEventUpdate(SocketEvent evt) {
        // Start from the given parameters.
        final Map<String, Object> getParams = new HashMap<>();
        getParams.put(AnalyticsKey.topic.name(), evt.topic);
        getParams.put(AnalyticsKey.entityId.name(), evt.entityId);
        // Add optional parameters.
        if (evt.data != null && !evt.data.isBlank()) {
            try {
                // Each JSON field becomes its own parameter.
                org.json.JSONObject json = new org.json.JSONObject(evt.data);
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    getParams.put(key, json.get(key));
                }
            } catch (Exception e) {
                // If parsing fails, the raw data string is sent under the data key instead.
                timber.errorWithThrowable("Failed to convert event data to map", e);
                getParams.put(AnalyticsKey.data.name(), evt.data);
            }
        }
        tracker.track(AnalyticsEvent.UPDATE_RECEIVED, getParams);
    }

    /**
     * Uses the entity ids and emitter already stored, with relaunched true, so each successful
     * reply is tracked as RESUBSCRIBED and each id receives placeholder events again.
     */
    private void resubscribeAll() {
        for (Map.Entry<RideChannelType, SubscriptionEntry> e : this.subscriptions.entrySet()) {
            RideChannelType channel = e.getKey();
            String[] entityIds = e.getValue().entityIds;
            timber.info("Resubscribing to " + channel);
            socketSubscribe2(channel, entityIds, e.getValue().subscriber, true);
        }
    }

    /**
     * Sends one event per entity id, with the current time, empty data and a true flag; an empty
     * array sends nothing. These events skip onSocketEvent, so no UPDATE_RECEIVED is tracked for
     * them.
     */
    private void sendFakeEvents(RideChannelType channel, String[] entityIds, ObservableEmitter<SocketEvent> emitter) {
        timber.info("Sending fake event for " + channel);
        for (String entityId : entityIds) {
            emitter.onNext(new SocketEvent(
                channel.toString(), entityId, System.currentTimeMillis(),
                "", true
            ));
        }
    }

    /**
     * Two failure paths, the exceptionally stage and the catch block, both send placeholder events
     * without any analytics event. The exceptionally stage also sees exceptions thrown inside
     * handleSubscribeResponse.
     */
    private void socketSubscribe2(RideChannelType channel, String[] entityIds,
        ObservableEmitter<SocketEvent> emitter, boolean relaunched
    ) {
        try {
            SubscriptionRequest req = new SubscriptionRequest(channel, entityIds);

            // Ask for confirmation.
            socketClient.requestStatusAsync(SocketRequestType.SUBSCRIBE, req)
                .thenApply(res -> handleSubscribeResponse(relaunched, channel, entityIds, emitter, res))
                .exceptionally(t -> {
                    timber.error("Async failure in socketSubscribe() for " + channel + ": " + t);
                    sendFakeEvents(channel, entityIds, emitter);
                    return null;
                });
        } catch (Exception e) {
            timber.errorWithThrowable("Exception in socketSubscribe() for " + channel, e);
            sendFakeEvents(channel, entityIds, emitter);
        }
    }

    // Public Methods

    public void disconnect() {
        // Entries are cleared without completing their emitters, and after clearing the map a
        // later reconnect has nothing to resubscribe.
        socketClient.close();
        subscriptions.clear();
        timber.info("Disconnected");
    }

    /**
     * Nothing is sent until the Observable is subscribed. Each new subscription to it calls
     * subscribe again, which completes the emitter of the previous subscriber for that channel.
     */
    public Observable<SocketEvent> createSubscription(RideChannelType channel, String[] entityIds) {
        timber.info("Requested subscription to " + channel);
        return Observable.create(emitter -> this.subscribe(entityIds, channel, emitter));
    }

    public void unsubscribe(RideChannelType channel) {
        timber.info("Unsubscribing from " + channel);
        // Retrieve the emitter and complete it later.
        final SubscriptionEntry entry = subscriptions.get(channel);
        // Unknown channels return silently, with no request and no analytics.
        if (entry == null) return;

        // Ask the socket to unsubscribe, then complete the emitter.
        socketClient.requestStatusAsync(
            SocketRequestType.UNSUBSCRIBE_ALL,
            new SubscriptionRequest(channel, null)
        ).thenApply(res -> handleUnsubscribeResponse(channel, entry, res));
    }

}
