package flashmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload of a SUBSCRIBE or UNSUBSCRIBE_ALL request: {"topic": channel, "entityIds": [...]},
 * without entityIds when none are given.
 */
public class SubscriptionRequest {
    public final JSONObject payload = new JSONObject();

    public SubscriptionRequest(RideChannelType channel, String[] entityIds) {
        try {
            payload.put("topic", channel.toString());
            if (entityIds != null) {
                payload.put("entityIds", new JSONArray(entityIds));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
