// Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf is not served): the process-wide
// instance that app/perf/di hands out.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
