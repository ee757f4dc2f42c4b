package app.events;

import java.util.Map;

/**
 * An analytics or log record that the Flash client publishes on its subject.
 */
public class Event {
    public enum Type {
        ANALYTICS, LOGGING
    }

    public final Type type;
    public final Map<String, Object> attributes;

    public Event(Type type, Map<String, Object> attributes) {
        this.type = type;
        this.attributes = attributes;
    }
}
