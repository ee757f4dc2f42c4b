/*
 * Dagger factory that turns the RidesManagerBase from its provider into a RidesRequestCoordinator
 * through RidesModule.provideRidesSyncController, throwing if the module yields null.
 */
package com.alranor.rides.di;

import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RidesPresenterFactory implements Factory<RidesRequestCoordinator> {
  private final RidesModule module;

  /**
   * Must yield a RidesManagerBase; get casts its value.
   */
  private final Provider provider;

  public RidesPresenterFactory(RidesModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RidesPresenterFactory create(RidesModule module, Provider provider) {
    return new RidesPresenterFactory(module, provider);
  }

  /**
   * Callable without a factory instance when an interactor is already at hand; get just forwards
   * to it.
   */
  public static RidesRequestCoordinator providePresenter(RidesModule instance,
      RidesManagerBase interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidesSyncController(interactor));
  }

  @Override
  public RidesRequestCoordinator get() {
    return providePresenter(module, (RidesManagerBase) provider.get());
  }
}
