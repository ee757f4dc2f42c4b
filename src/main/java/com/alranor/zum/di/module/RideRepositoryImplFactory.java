/*
 * Dagger Factory that builds RideRepositoryImpl from RidesManagerBase, FirebaseDataSource and
 * RideDataParser through AppModule.provideRideRepositoryImpl, which calls the constructor with
 * them in that order. Its output type is the input of RideRepositoryFactory. The RideDataParser is
 * the type ConfigProviderFactory produces, and the FirebaseDataSource is the type FirebaseFactory
 * produces.
 */
package com.alranor.zum.di.module;

import com.alranor.rides.RidesManagerBase;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ride.parser.RideDataParser;

public final class RideRepositoryImplFactory implements Factory<RideRepositoryImpl> {
  private final AppModule module;

  private final Provider<RidesManagerBase> ridesManagerProvider;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<RideDataParser> rideDataParserProvider;

  public RideRepositoryImplFactory(AppModule module,
      Provider<RidesManagerBase> ridesManagerProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<RideDataParser> rideDataParserProvider) {
    this.module = module;
    this.ridesManagerProvider = ridesManagerProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.rideDataParserProvider = rideDataParserProvider;
  }

  @Override
  public RideRepositoryImpl get() {
    // Each call resolves all three providers, and the module constructs a new RideRepositoryImpl,
    // so two get calls yield two distinct repositories.
    return proxyProvide(module, ridesManagerProvider.get(), firebaseDataSourceProvider.get(), rideDataParserProvider.get());
  }

  public static RideRepositoryImplFactory create(AppModule module,
      Provider<RidesManagerBase> ridesManagerProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<RideDataParser> rideDataParserProvider) {
    return new RideRepositoryImplFactory(module, ridesManagerProvider, firebaseDataSourceProvider, rideDataParserProvider);
  }

  public static RideRepositoryImpl proxyProvide(AppModule instance, RidesManagerBase rides,
      FirebaseDataSource firebase, RideDataParser config) {
    // Parameters are named rides, firebase and config as in the module. A null return is turned
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRideRepositoryImpl(rides, firebase, config));
  }
}
