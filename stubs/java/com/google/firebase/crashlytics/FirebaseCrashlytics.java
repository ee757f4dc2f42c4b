// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics needs a configured
// FirebaseApp and a build id, neither of which exists here). It keeps the custom keys, user id and
// log lines of the process and writes each recorded exception with them to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final int MAX_LOGS = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final Deque<String> logs = new ArrayDeque<>();
    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setCustomKeys(CustomKeysAndValues keysAndValues) {
        customKeys.putAll(keysAndValues.keysAndValues);
    }

    /** Keeps the last lines, to go out with the next recorded exception. */
    public synchronized void log(String message) {
        if (logs.size() == MAX_LOGS) {
            logs.removeFirst();
        }
        logs.addLast(message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal for user=" + userId + " keys=" + customKeys + " logs=" + logs, throwable);
    }
}
