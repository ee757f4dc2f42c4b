// Stand-in for Firebase Performance's SessionManager (firebase-perf is not served): the process-wide
// instance that app/perf/di hands out.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
