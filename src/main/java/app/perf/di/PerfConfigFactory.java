/*
 * Dagger Factory that resolves a ConfigResolver through PerfDependencies.getPerfConfig(). Because
 * the module asks ConfigResolver.getInstance() each time, every get() returns whatever that
 * accessor yields at that moment rather than a stored value.
 */
package app.perf.di;

import com.google.firebase.perf.config.ConfigResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerfConfigFactory implements Factory<ConfigResolver> {

    private final PerfDependencies module;

    public PerfConfigFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public ConfigResolver get() {
        // Goes through the static proxy, so get() and direct callers share the same null-checked
        // lookup.
        return proxyProvideFirebasePerfRegistrar(module);
    }

    public static PerfConfigFactory create(PerfDependencies module) {
        return new PerfConfigFactory(module);
    }

    public static ConfigResolver proxyProvideFirebasePerfRegistrar(PerfDependencies instance) {
        // A null ConfigResolver throws NullPointerException here rather than reaching the injection site.
        return Preconditions.<ConfigResolver>checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
