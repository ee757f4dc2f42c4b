/*
 * Keeps one process-wide FlashClient, which init creates or reconfigures, and lazily builds one
 * shared SubscriptionManager from its config, AnalyticsTracker and LoggerFactory. Both the tracker
 * and the logger factory are built around the same PublishSubject, and getSubject exposes that
 * subject as an Observable. init must run before getClient, or requireInstance throws. A later
 * init call, or a reset call, disconnects and drops the current SubscriptionManager, so the next
 * getClient builds a fresh one with the latest config. Every write to the static fields happens
 * while holding the FlashClient class lock.
 */
package app.flash.client;

import app.analytics2.AnalyticsTracker;
import app.analytics2.LoggerFactory;

import com.alranor.flash.subscription.SubscriptionManager;

import app.events.Event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import flash.FlashSocketClient;

import flashmodel.FlashConfig;

public class FlashClient {

    private FlashConfig config;

    private final AnalyticsTracker store;
    private final LoggerFactory dispatcher;

    /**
     * Written only by init, while holding the FlashClient class lock.
     */
    private static volatile FlashClient instance;
    /**
     * Built lazily by getClient and cleared by reset; null means the next getClient call creates a
     * new one.
     */
    private static volatile SubscriptionManager subscriptionClient;
    /**
     * Passed to both the AnalyticsTracker and the LoggerFactory in each constructor, and returned
     * by getSubject.
     */
    private final PublishSubject<Event> subject;

    /**
     * Leaves config null until setConfig assigns one.
     */
    private FlashClient() {
        subject = PublishSubject.create();
        store = new AnalyticsTracker(subject);
        dispatcher = new LoggerFactory(subject);
    }

    private FlashClient(FlashConfig config) {
        subject = PublishSubject.create();
        this.config = config;
        store = new AnalyticsTracker(subject);
        dispatcher = new LoggerFactory(subject);
    }

    private AnalyticsTracker getStore() {
        return this.store;
    }

    public Observable<Event> getSubject() {
        return subject;
    }

    private FlashConfig getConfig() {
        return this.config;
    }

    private LoggerFactory getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Throws rather than returning null, so getClient fails at once when init has not been called.
     */
    private static FlashClient requireInstance() {
        if (instance == null) {
            throw new RuntimeException("Flash client must be initialized first");
        }

        return instance;
    }

    /**
     * Calls reset first, so any existing manager is disconnected before a new socket client is
     * built from the config and dispatcher. This method takes the class lock, and reset takes the
     * same lock again. Java monitors are reentrant, so the nested lock does not block.
     */
    private static synchronized SubscriptionManager createClient(
            FlashConfig config,
            AnalyticsTracker store,
            LoggerFactory dispatcher
    ) {
        reset();

        FlashSocketClient client = new FlashSocketClient(config, dispatcher);
        return new SubscriptionManager(
                client,
                store,
                dispatcher
        );
    }

    public static SubscriptionManager getClient() {
        synchronized (FlashClient.class) {
            // The check runs under the lock, so concurrent first callers create only one
            // SubscriptionManager.
            if (subscriptionClient == null) {
                subscriptionClient = createClient(
                        requireInstance().getConfig(),
                        requireInstance().getStore(),
                        requireInstance().getDispatcher()
                );
            }

            return subscriptionClient;
        }
    }

    /**
     * Disconnects the current manager and clears the field; when no manager exists, the call does
     * nothing.
     */
    public static void reset() {
        synchronized (FlashClient.class) {
            if (subscriptionClient != null) {
                subscriptionClient.disconnect();
                subscriptionClient = null;
            }
        }
    }

    /**
     * The first call creates the instance. Later calls keep the same instance, with its subject,
     * tracker and logger factory, and only swap in the new config. Either way the same instance is
     * returned.
     */
    public static FlashClient init(FlashConfig config) {
        synchronized (FlashClient.class) {
            if (instance == null) {
                instance = new FlashClient(config);
            } else {
                // reset runs before setConfig, so no manager built with the old config outlives
                // the change; the next getClient uses the new config.
                reset();
                instance.setConfig(config);
            }

            return instance;
        }
    }

    private void setConfig(FlashConfig config) {
        this.config = config;
    }
}
