/*
 * Module object that holds the Firebase app, the installations API and two Providers passed to its
 * constructor. It hands them out through package-private getters, which only classes in
 * app.perf.di, such as the sibling Dagger factories, can call. ConfigResolver, RemoteConfigManager
 * and SessionManager are instead fetched from their library getInstance() accessors on each call.
 */
package app.perf.di;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class PerfDependencies {
    @NonNull
    private final FirebaseApp firebaseApp;
    @NonNull
    private final FirebaseInstallationsApi installations;

    private final Provider configProvider;
    @NonNull
    private final Provider sessionProvider;

    public PerfDependencies(
            @NonNull FirebaseApp firebaseApp,
            @NonNull FirebaseInstallationsApi installations,
            Provider configProvider,
            @NonNull Provider sessionProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    @NonNull
    ConfigResolver getPerfConfig() {
        // Not stored in this module; ConfigResolver.getInstance() is called again on every request.
        return ConfigResolver.getInstance();
    }

    @NonNull
    FirebaseApp getFirebaseApp() {
        return this.firebaseApp;
    }

    @NonNull
    FirebaseInstallationsApi getInstallations() {
        return this.installations;
    }

    @NonNull
    Provider getConfigProvider() {
        return this.configProvider;
    }

    /**
     * Fetched fresh per call, like getPerfConfig, so nothing passed to the constructor affects it.
     */
    @NonNull
    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    @NonNull
    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    @NonNull
    Provider getSessionProvider() {
        return sessionProvider;
    }
}
