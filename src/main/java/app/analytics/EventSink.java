/*
 * Callback contract that receives an event name together with an untyped payload map.
 */
package app.analytics;

import java.util.Map;

public interface EventSink {
    public void onEvent(String event, Map payload);
}
