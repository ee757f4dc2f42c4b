/*
 * Dagger Factory for RideStateSource. It takes the RideRepositoryImpl type that
 * RideRepositoryImplFactory yields and passes it to AppModule.provideRideRepository, which wraps
 * it in a RideListRepositoryImpl. Consumers thus receive the list wrapper typed as
 * RideStateSource, not the implementation, and a null from the module throws NullPointerException.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.data.repository.ride.RideStateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideRepositoryFactory implements Factory<RideStateSource> {
  private final AppModule module;

  private final Provider<RideRepositoryImpl> rideRepositoryImplProvider;

  public RideRepositoryFactory(AppModule module,
      Provider<RideRepositoryImpl> rideRepositoryImplProvider) {
    this.module = module;
    this.rideRepositoryImplProvider = rideRepositoryImplProvider;
  }

  @Override
  public RideStateSource get() {
    // The implementation is resolved from its provider each time, and the module creates a new
    // wrapper on every get call.
    return proxyProvide(module, rideRepositoryImplProvider.get());
  }

  public static RideRepositoryFactory create(AppModule module,
      Provider<RideRepositoryImpl> rideRepositoryImplProvider) {
    return new RideRepositoryFactory(module, rideRepositoryImplProvider);
  }

  public static RideStateSource proxyProvide(AppModule instance,
      RideRepositoryImpl rideRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRideRepository(rideRepositoryImpl));
  }
}
