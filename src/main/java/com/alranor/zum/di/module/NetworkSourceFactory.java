/*
 * Builds a RideApi by passing a Retrofit from its provider to NetworkModule.provideApiService.
 * AltNetworkSourceFactory produces the same type through provideRemoteApiService, so the two
 * differ only in the module method and the injected Retrofit they use.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.network.RideApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkSourceFactory implements Factory<RideApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkSourceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static RideApi provideNetworkSource(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }

  @Override
  public RideApi get() {
    return provideNetworkSource(module, retrofitProvider.get());
  }
}
