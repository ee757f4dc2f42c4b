/*
 * Dagger Factory for SessionManager. Each get() goes through the static proxy to the module, which
 * calls SessionManager.getInstance(), and a null result stops here with a NullPointerException.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final PerfDependencies module;

    public static SessionManagerFactory create(PerfDependencies module) {
        return new SessionManagerFactory(module);
    }

    /**
     * Shared by get() and direct static callers, so both see the same null check.
     */
    public static SessionManager proxyProvideSessionManager(PerfDependencies instance) {
        return checkNotNull(instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SessionManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return proxyProvideSessionManager(module);
    }
}
