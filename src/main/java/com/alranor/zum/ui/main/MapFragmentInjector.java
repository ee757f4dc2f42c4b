package com.alranor.zum.ui.main;

import app.session.SessionManager2;

import com.alranor.core.util.SyncedClock;
import com.alranor.zum.data.repository.network.RemoteRepository;

import i7.a_2;

/**
 * Injects the dependencies of {@link SupportMapFragment}.
 */
public final class MapFragmentInjector {
    private final a_2 previousActivityProvider;
    private final a_2 previousActivityProvider2;
    private final a_2 previousActivityProvider3;

    public MapFragmentInjector(a_2 provider, a_2 provider2, a_2 provider3) {
        this.previousActivityProvider = provider;
        this.previousActivityProvider2 = provider2;
        this.previousActivityProvider3 = provider3;
    }

    /**
     * Each inject method assigns one field of the fragment directly and replaces any earlier
     * value; nothing here checks for null, so a null argument is stored as is.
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
