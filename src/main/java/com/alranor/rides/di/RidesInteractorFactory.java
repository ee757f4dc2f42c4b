/*
 * Dagger factory for RidesManagerBase. Each get call fetches a RidesCache and an Analytics from
 * the two providers and passes them to RidesModule.provideRidesManager, which must not return
 * null. Nothing is cached here, so every get call asks the module again.
 */
package com.alranor.rides.di;

import com.alranor.rides.RidesCache;
import com.alranor.rides.RidesManagerBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.logging.Analytics;

public final class RidesInteractorFactory implements Factory<RidesManagerBase> {
  private final RidesModule module;

  private final Provider ridesCacheProvider;

  /**
   * Supplies the Analytics argument despite the field name; get casts its value.
   */
  private final Provider flashServiceProvider;

  public RidesInteractorFactory(RidesModule module, Provider ridesCacheProvider,
      Provider flashServiceProvider) {
    this.module = module;
    this.ridesCacheProvider = ridesCacheProvider;
    this.flashServiceProvider = flashServiceProvider;
  }

  public static RidesInteractorFactory create(RidesModule module, Provider ridesCacheProvider,
      Provider flashServiceProvider) {
    return new RidesInteractorFactory(module, ridesCacheProvider, flashServiceProvider);
  }

  public static RidesManagerBase provideInteractor(RidesModule instance, RidesCache ridesCache,
      Analytics flashService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidesManager(ridesCache, flashService));
  }

  @Override
  public RidesManagerBase get() {
    // Java evaluates arguments left to right, so the cache provider is queried before the
    // analytics provider.
    return provideInteractor(module, (RidesCache) ridesCacheProvider.get(),
        (Analytics) flashServiceProvider.get());
  }
}
