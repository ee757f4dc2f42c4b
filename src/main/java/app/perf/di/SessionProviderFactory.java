package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

/**
 * Dagger factory for the module's session provider; each get() reads the module's field again.
 */
public final class SessionProviderFactory implements Factory<a3.b_2> {
    private final PerfDependencies module;

    public static SessionProviderFactory create(PerfDependencies module) {
        return new SessionProviderFactory(module);
    }

    public static a3.b_2 proxyProvideSessionProvider(PerfDependencies module) {
        // A null session provider makes every get() throw NullPointerException.
        return checkNotNull(module.getSessionProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SessionProviderFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public a3.b_2 get() {
        return proxyProvideSessionProvider(module);
    }
}
