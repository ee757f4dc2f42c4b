/*
 * Dagger Factory that supplies the config Provider stored in a PerfDependencies module. get()
 * forwards to the static proxy, which reads the module getter on every call and caches nothing.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.inject.Provider;
import dagger.internal.Factory;

public final class ConfigProviderFactory implements Factory<Provider> {
    private final PerfDependencies module;

    public ConfigProviderFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public Provider get() {
        return proxyProvideConfigProvider(module);
    }

    public static ConfigProviderFactory create(PerfDependencies module) {
        return new ConfigProviderFactory(module);
    }

    public static Provider proxyProvideConfigProvider(PerfDependencies instance) {
        // The PerfDependencies constructor accepts a null config provider, and such a null fails
        // here with this message.
        return checkNotNull(instance.getConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
