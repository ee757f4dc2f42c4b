/*
 * get() takes a Retrofit from retrofitProvider and returns what
 * RiderManagementModule.provideRiderManagementApi makes of it: a RiderService proxy from
 * retrofit.create. The factory stores only the module and the provider, so each get() call builds
 * anew.
 */
package ridermanagementdi;

import retrofit2.Retrofit;
import riderapi.RiderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the rider management API, built on the given Retrofit.
 */
public final class RiderManagementApiFactory implements Factory<RiderService> {

    private final RiderManagementModule module;

    private final Provider<Retrofit> retrofitProvider;

    public RiderManagementApiFactory(RiderManagementModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RiderManagementApiFactory create(RiderManagementModule module, Provider<Retrofit> retrofitProvider) {
        return new RiderManagementApiFactory(module, retrofitProvider);
    }

    @Override
    public RiderService get() {
        // checkNotNullFromProvides turns a null from the module into an exception.
        return Preconditions.checkNotNullFromProvides(module.provideRiderManagementApi(retrofitProvider.get()));
    }
}
