package com.alranor.zum.data.maps;

import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;
import com.alranor.zum.data.repository.network.RemoteRepository;

/**
 * Holds three providers, stored in the order api client, ride service, ride data source.
 */
public final class MapboxRouteHandlerInjector {

  private final i7.a_2 apiClientProvider;

  private final i7.a_2 rideServiceProvider;

  private final i7.a_2 rideDataSourceProvider;

  public MapboxRouteHandlerInjector(i7.a_2 provider,
      i7.a_2 provider2, i7.a_2 provider3) {
    this.apiClientProvider = provider;
    this.rideServiceProvider = provider2;
    this.rideDataSourceProvider = provider3;
  }

  /**
   * The static inject methods assign the handler's non-private fields directly, so the handler
   * must share this package.
   */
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
