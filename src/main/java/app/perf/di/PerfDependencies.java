package app.perf.di;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Hands the values given to the constructor to the factories below; the remote config manager and
 * session manager come from process-wide getInstance() instances, not from fields.
 */
public class PerfDependencies {
    @NonNull
    private final FirebaseApp firebaseApp;
    @NonNull
    private final com.google.firebase.installations.h_2 installations;

    private final a3.b_2 configProvider;
    @NonNull
    private final a3.b_2 sessionProvider;

    public PerfDependencies(
            @NonNull FirebaseApp firebaseApp,
            @NonNull com.google.firebase.installations.h_2 installations,
            a3.b_2 configProvider,
            @NonNull a3.b_2 sessionProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    @NonNull
    com.google.firebase.perf.config.a_2 getPerfConfig() {
        // Not stored in this module; a_2.g() is called again on every request.
        return com.google.firebase.perf.config.a_2.g();
    }

    @NonNull
    FirebaseApp getFirebaseApp() {
        return this.firebaseApp;
    }

    @NonNull
    com.google.firebase.installations.h_2 getInstallations() {
        return this.installations;
    }

    @NonNull
    a3.b_2 getConfigProvider() {
        return this.configProvider;
    }

    @NonNull
    RemoteConfigManager getRemoteConfigManager() {
        // The same shared instance every time, not one owned by this module.
        return RemoteConfigManager.getInstance();
    }

    @NonNull
    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    @NonNull
    a3.b_2 getSessionProvider() {
        return sessionProvider;
    }
}
