/*
 * Extends route refreshing with route requests, observer registration, access to current routes,
 * alternatives and options, cache clearing and shutdown. requestRoutes returns a long id that
 * cancelRouteRequest accepts, mirroring the refresh pair, and observers added with
 * addRouteObserver are taken off with removeRouteObserver.
 */
package app.routing;

import com.mapbox.api.directions.v5.models.RouteOptions;

import java.util.List;

public interface RouteService extends RouteRefresher {
    void addRouteObserver(RouteObserver routeObserver);

    void addRouteProgressObserver(NavHostFragmentKt navHostFragmentKt);

    void cancelRouteRequest(long requestId);

    void clearRouteCache();

    List getAlternativeRoutes();

    int getActiveRequestCount();

    RouteOptions getRouteOptions();

    List getRoutes();

    void registerRouteRefreshObserver(ImageLoader imageLoader);

    void removeRouteObserver(RouteObserver routeObserver);

    long requestRoutes(RouteOptions routeOptions, com.mapbox.navigation.core.internal.router.b_2 origin,
                       com.mapbox.navigation.base.route.e_2 callback);

    void shutdown();
}
