package app.perf.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory; every get() asks the module again, so nothing is cached here.
 */
public final class PerfConfigFactory implements Factory<com.google.firebase.perf.config.a_2> {

    private final PerfDependencies module;

    public PerfConfigFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public com.google.firebase.perf.config.a_2 get() {
        return proxyProvideFirebasePerfRegistrar(module);
    }

    public static PerfConfigFactory create(PerfDependencies module) {
        return new PerfConfigFactory(module);
    }

    public static com.google.firebase.perf.config.a_2 proxyProvideFirebasePerfRegistrar(PerfDependencies instance) {
        // A null a_2 throws NullPointerException here rather than reaching the injection site.
        return Preconditions.<com.google.firebase.perf.config.a_2>checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
