/*
 * Dagger factory for the RideRepository. Its get call obtains a RidesApi and a RidesDependencies
 * from its two providers and hands both to RidesModule.provideRidesRepository, rejecting a null
 * result. Its RidesApi input is the type RidesApiFactory produces, and its RideRepository output
 * is the input of RidesServiceFactory.
 */
package com.alranor.rides.di;

import api.RidesApi;

import com.alranor.rides.data.repository.RideRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RidesRepositoryFactory implements Factory<RideRepository> {
  private final RidesModule module;

  private final Provider ridesApiProvider;

  private final Provider dependenciesProvider;

  public RidesRepositoryFactory(RidesModule module, Provider ridesApiProvider,
      Provider dependenciesProvider) {
    this.module = module;
    this.ridesApiProvider = ridesApiProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static RidesRepositoryFactory create(RidesModule module, Provider ridesApiProvider,
      Provider dependenciesProvider) {
    return new RidesRepositoryFactory(module, ridesApiProvider, dependenciesProvider);
  }

  public static RideRepository provideRepository(RidesModule instance, RidesApi api,
      RidesDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidesRepository(api, dependencies));
  }

  @Override
  public RideRepository get() {
    // Both provider values are cast, so a provider yielding another type fails here with
    // ClassCastException.
    return provideRepository(module, (RidesApi) ridesApiProvider.get(),
        (RidesDependencies) dependenciesProvider.get());
  }
}
