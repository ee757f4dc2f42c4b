/*
 * Sets MapboxRouteHandler's dependencies. The constructor keeps three providers, in the order
 * apiClient, rideService, rideDataSource. The static methods write a remote repository, a rides
 * manager or a request coordinator straight into the handler's non-private fields, which works
 * because both classes share a package. Each setter assigns one field and returns nothing.
 */
package com.alranor.zum.data.maps;

import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;
import com.alranor.zum.data.repository.network.RemoteRepository;

public final class MapboxRouteHandlerInjector {

  private final javax.inject.Provider apiClientProvider;

  private final javax.inject.Provider rideServiceProvider;

  private final javax.inject.Provider rideDataSourceProvider;

  public MapboxRouteHandlerInjector(javax.inject.Provider provider,
      javax.inject.Provider provider2, javax.inject.Provider provider3) {
    this.apiClientProvider = provider;
    this.rideServiceProvider = provider2;
    this.rideDataSourceProvider = provider3;
  }

  public static void injectApiClient(MapboxRouteHandler mapboxRouteHandler,
      RemoteRepository remoteRepository) {
    mapboxRouteHandler.apiClient = remoteRepository;
  }

  public static void injectRideService(MapboxRouteHandler mapboxRouteHandler,
      RidesManagerBase ridesManagerBase) {
    mapboxRouteHandler.rideService = ridesManagerBase;
  }

  public static void injectRideDataSource(MapboxRouteHandler mapboxRouteHandler,
      RidesRequestCoordinator ridesRequestCoordinator) {
    mapboxRouteHandler.rideDataSource = ridesRequestCoordinator;
  }

}
