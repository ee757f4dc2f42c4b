package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

/**
 * Dagger factory for the h_2 instance held by the module; nothing is cached here.
 */
public final class InstallationsFactory implements Factory<com.google.firebase.installations.h_2> {
    private final PerfDependencies module;

    public static InstallationsFactory create(PerfDependencies module) {
        return new InstallationsFactory(module);
    }

    public static com.google.firebase.installations.h_2 proxyProvideInstallations(PerfDependencies instance) {
        // A null value throws NullPointerException instead of being injected.
        return checkNotNull(instance.getInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public InstallationsFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.installations.h_2 get() {
        return proxyProvideInstallations(module);
    }
}
