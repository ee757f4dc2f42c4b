/*
 * Keeps one process-wide list of analytics event sinks behind static add and remove methods; the
 * copy-on-write list lets readers iterate while other threads change it.
 */
package tracking;

import app.analytics.EventSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics event sinks registered through app.analytics.EventTracker.
 */
public final class EventDispatcher {
    private static final List<EventSink> SINKS = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static void addSink(EventSink sink) {
        SINKS.add(sink);
    }

    public static void removeSink(EventSink sink) {
        SINKS.remove(sink);
    }
}
