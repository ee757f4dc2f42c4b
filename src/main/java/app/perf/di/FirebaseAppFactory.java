/*
 * Dagger Factory for the FirebaseApp held by a PerfDependencies module. create() builds it, and
 * get() delegates to the static proxy, so both paths share the same lookup and null check.
 */
package app.perf.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
    private final PerfDependencies module;

    public FirebaseAppFactory(PerfDependencies module) {
        this.module = module;
    }

    public static FirebaseAppFactory create(PerfDependencies module) {
        return new FirebaseAppFactory(module);
    }

    @Override
    public FirebaseApp get() {
        return proxyProvideFirebaseApp(module);
    }

    public static FirebaseApp proxyProvideFirebaseApp(PerfDependencies instance) {
        // Throws NullPointerException with this message if the module returns null.
        return checkNotNull(instance.getFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
