/*
 * Turns analytics calls into ANALYTICS events on a shared PublishSubject: track copies the
 * caller's attributes into a new map beside the event's enum name and pushes that map as one Event
 * through onNext.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

import app.events.Event;

public class AnalyticsTracker {
    
    private static String EVENT_NAME_KEY = "eventName";
    
    private final io.reactivex.subjects.PublishSubject subject;

    public AnalyticsTracker(io.reactivex.subjects.PublishSubject emitter) {
        this.subject = emitter;
    }
    
    public enum AnalyticsEvent {
        CONNECTED,
        DISCONNECTED,
        RESUBSCRIBED,
        SUBSCRIBED,
        UNSUBSCRIBED,
        UPDATE_RECEIVED,
        ERROR
    }

    public enum AnalyticsKey {
        cause, data, entityId, entityIds, subscriberCount, topic, topics, type
    }
    
    /**
     * Does nothing when the subject is null; null attributes yield a map holding only the event
     * name, and because putAll runs last, a caller key eventName replaces it.
     */
    public void track(AnalyticsEvent eventName, Map attributes) {
        if (subject != null) {
            Map<String, Object> analyticsAttributes = new HashMap<>();
            analyticsAttributes.put(EVENT_NAME_KEY, eventName.name());
            if(attributes != null) {
                analyticsAttributes.putAll(attributes);
            }
            subject.onNext(new Event(Event.Type.ANALYTICS, analyticsAttributes));
        }
    }
}
