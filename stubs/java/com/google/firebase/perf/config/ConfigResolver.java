// Stand-in for Firebase Performance's ConfigResolver (firebase-perf is not served): the process-wide
// instance that app/perf/di hands out.
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver instance = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return instance;
    }
}
