/*
 * Supplies the module's FirebaseInstallationsApi to Dagger. The static create() and proxy methods
 * let callers build the factory or fetch the value without an instance, and get() goes through
 * that same proxy.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.installations.FirebaseInstallationsApi;
import dagger.internal.Factory;

/**
 * Dagger factory for the FirebaseInstallationsApi instance held by the module; nothing is cached here.
 */
public final class InstallationsFactory implements Factory<FirebaseInstallationsApi> {
    private final PerfDependencies module;

    public static InstallationsFactory create(PerfDependencies module) {
        return new InstallationsFactory(module);
    }

    public static FirebaseInstallationsApi proxyProvideInstallations(PerfDependencies instance) {
        // checkNotNull passes the value through unchanged, or throws NullPointerException with
        // this message when the module holds null.
        return checkNotNull(instance.getInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public InstallationsFactory(PerfDependencies module) {
        this.module = module;
    }

    @Override
    public FirebaseInstallationsApi get() {
        return proxyProvideInstallations(module);
    }
}
