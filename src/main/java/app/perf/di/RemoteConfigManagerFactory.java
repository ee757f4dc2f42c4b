/*
 * Dagger Factory for RemoteConfigManager. get() and the static proxy both call the module, which
 * returns RemoteConfigManager.getInstance() rather than a constructor-supplied value, and they
 * reject a null result with a NullPointerException.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final PerfDependencies module;

    public static RemoteConfigManagerFactory create(PerfDependencies module) {
        return new RemoteConfigManagerFactory(module);
    }

    public RemoteConfigManagerFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        return proxyProvideRemoteConfigManager(module);
    }

    /**
     * Static, so callers holding only a module can obtain the value without building a factory.
     */
    public static RemoteConfigManager proxyProvideRemoteConfigManager(PerfDependencies module) {
        return checkNotNull(module.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
