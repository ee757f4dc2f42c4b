package flashmodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A connection, subscription or unsubscription failure with its causes, reported to analytics.
 */
public class SocketError {
    public enum Type {
        CONNECTION, SUBSCRIPTION, UNSUBSCRIPTION
    }

    private final Type type;
    private final List causes;
    private final Map params;

    public SocketError(Type type, List causes, Map params) {
        this.type = type;
        this.causes = causes;
        this.params = params;
    }

    /**
     * The params with the type and causes added under "type" and "cause".
     */
    public Map toMap() {
        Map<Object, Object> map = new HashMap<>(params);
        map.put("type", type.name());
        map.put("cause", causes);
        return map;
    }
}
