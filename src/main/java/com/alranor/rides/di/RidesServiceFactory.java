/*
 * Dagger factory that wraps the RideRepository from its provider in a RidesCache through
 * RidesModule.provideRidesCache, throwing on a null result. The RidesCache it yields is the first
 * argument RidesInteractorFactory needs.
 */
package com.alranor.rides.di;

import com.alranor.rides.RidesCache;
import com.alranor.rides.data.repository.RideRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RidesServiceFactory implements Factory<RidesCache> {
  private final RidesModule module;

  private final Provider ridesRepositoryProvider;

  public RidesServiceFactory(RidesModule module, Provider ridesRepositoryProvider) {
    this.module = module;
    this.ridesRepositoryProvider = ridesRepositoryProvider;
  }

  public static RidesServiceFactory create(RidesModule module, Provider ridesRepositoryProvider) {
    return new RidesServiceFactory(module, ridesRepositoryProvider);
  }

  public static RidesCache provideService(RidesModule instance, RideRepository ridesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidesCache(ridesRepository));
  }

  @Override
  public RidesCache get() {
    // Fetches the repository on every call; whether that instance is shared depends on the
    // provider.
    return provideService(module, (RideRepository) ridesRepositoryProvider.get());
  }
}
