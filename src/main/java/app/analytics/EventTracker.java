/*
 * Static helpers that add an EventSink to EventDispatcher or remove one from it.
 */
package app.analytics;

import tracking.EventDispatcher;

public class EventTracker {
    private EventTracker() {
        // No Public Constructor
    }
    
    public static void register(EventSink sink) {
        EventDispatcher.addSink(sink);
    }
    
    public static void unregister(EventSink sink) {
        EventDispatcher.removeSink(sink);
    }
}
