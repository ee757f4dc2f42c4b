/*
 * Builds a RideApi for injection by taking a Retrofit from the injected provider and passing it to
 * NetworkModule.provideRemoteApiService; each get() repeats that call, and this class keeps no
 * result of its own.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.network.RideApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AltNetworkSourceFactory implements Factory<RideApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AltNetworkSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AltNetworkSourceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AltNetworkSourceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a null RideApi never leaves
   * this factory.
   */
  public static RideApi provideAltNetworkSource(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteApiService(retrofit));
  }

  @Override
  public RideApi get() {
    return provideAltNetworkSource(module, retrofitProvider.get());
  }
}
