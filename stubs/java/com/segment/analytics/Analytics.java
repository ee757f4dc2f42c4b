// Stand-in for the Segment analytics client (com.segment.analytics.android:analytics). The served
// client refuses to start without the INTERNET permission, which Robolectric never grants before
// Application.onCreate, and it sends every call to Segment's servers. This one keeps the calls of
// the process instead: the identified user, the traits and the tracked events, in order.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static Analytics singleton;

    private final List<String> events = new ArrayList<>();
    private boolean optedOut;
    private String userId;
    private Traits traits = new Traits();

    public static class Builder {
        public Builder(Context context, String writeKey) {
        }

        public Analytics build() {
            return new Analytics();
        }
    }

    public static synchronized void setSingletonInstance(Analytics analytics) {
        singleton = analytics;
    }

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void optOut(boolean optOut) {
        optedOut = optOut;
    }

    public void identify(String userId, Traits traits, Object options) {
        if (!optedOut) {
            this.userId = userId;
            this.traits = traits;
        }
    }

    public void track(String event, Properties properties) {
        if (!optedOut) {
            events.add(event);
        }
    }

    /** Nothing is queued, so there is nothing to send. */
    public void flush() {
    }

    public List<String> getEvents() {
        return events;
    }

    public String getUserId() {
        return userId;
    }
}
