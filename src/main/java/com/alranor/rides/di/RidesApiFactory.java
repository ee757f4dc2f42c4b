/*
 * Dagger factory that builds the RidesApi. Its get call takes a Retrofit from the injected
 * provider and hands it to RidesModule.provideRidesService, rejecting a null result.
 */
package com.alranor.rides.di;

import api.RidesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RidesApiFactory implements Factory<RidesApi> {
  private final RidesModule module;

  /**
   * Untyped provider; get casts its value to Retrofit, so a provider yielding another type fails
   * with ClassCastException.
   */
  private final Provider provider;

  public RidesApiFactory(RidesModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RidesApiFactory create(RidesModule module, Provider provider) {
    return new RidesApiFactory(module, provider);
  }

  public static RidesApi provideApi(RidesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidesService(retrofit));
  }

  @Override
  public RidesApi get() {
    return provideApi(module, (Retrofit) provider.get());
  }
}
