/*
 * Dagger Factory for the session Provider given to the PerfDependencies constructor; get() returns
 * that same stored object each time through the null-checking static proxy.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.inject.Provider;
import dagger.internal.Factory;

public final class SessionProviderFactory implements Factory<Provider> {
    private final PerfDependencies module;

    public static SessionProviderFactory create(PerfDependencies module) {
        return new SessionProviderFactory(module);
    }

    public static Provider proxyProvideSessionProvider(PerfDependencies module) {
        return checkNotNull(module.getSessionProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SessionProviderFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public Provider get() {
        return proxyProvideSessionProvider(module);
    }
}
