/*
 * Static helpers each write one dependency (the session manager, the remote repository or the
 * synced clock) straight into a field of the given SupportMapFragment, while the constructor just
 * keeps three untyped providers.
 */
package com.alranor.zum.ui.main;

import app.session.SessionManager2;

import com.alranor.core.util.SyncedClock;
import com.alranor.zum.data.repository.network.RemoteRepository;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link SupportMapFragment}.
 */
public final class MapFragmentInjector {
    private final Provider previousActivityProvider;
    private final Provider previousActivityProvider2;
    private final Provider previousActivityProvider3;

    public MapFragmentInjector(Provider provider, Provider provider2, Provider provider3) {
        this.previousActivityProvider = provider;
        this.previousActivityProvider2 = provider2;
        this.previousActivityProvider3 = provider3;
    }

    /**
     * Each call overwrites the field directly, so the target fields must be reachable from this
     * package; calling one twice keeps only the last value.
     */
    public static void injectAuthCacheFacade(SupportMapFragment supportMapFragment, SessionManager2 sessionManager2) {
        supportMapFragment.authCacheFacade = sessionManager2;
    }

    public static void injectRepository(SupportMapFragment supportMapFragment, RemoteRepository remoteRepository) {
        supportMapFragment.repository = remoteRepository;
    }

    public static void injectTimeSyncUtil(SupportMapFragment supportMapFragment, SyncedClock syncedClock) {
        supportMapFragment.timeSyncUtil = syncedClock;
    }
}
