package flashmodel;

import org.json.JSONObject;

/**
 * One update on a channel: {"topic", "entityId", "timestamp", "data"} in a MESSAGE event. Fake
 * events are made by the client itself after each subscription.
 */
public class SocketEvent {
    public final String topic;
    public final String entityId;
    public final long timeMs;
    public final String data;
    public final boolean isFake;

    public SocketEvent(String topic, String entityId, long timeMs, String data, boolean isFake) {
        this.topic = topic;
        this.entityId = entityId;
        this.timeMs = timeMs;
        this.data = data;
        this.isFake = isFake;
    }

    public static SocketEvent fromJson(JSONObject json) {
        return new SocketEvent(
                json.optString("topic"),
                json.optString("entityId"),
                json.optLong("timestamp", System.currentTimeMillis()),
                json.optString("data"),
                false);
    }
}
