/*
 * Contract for refreshing an existing route: requestRouteRefresh returns a long id, the value
 * cancelRouteRefreshRequest takes to cancel that request.
 */
package app.routing;

import com.mapbox.navigation.base.route.NavigationRoute;

import app.refresh.ImageAwareBuilder;

public interface RouteRefresher {
    void cancelRouteRefreshRequest(long requestId);

    long requestRouteRefresh(NavigationRoute navigationRoute, ImageAwareBuilder imageAwareBuilder,
                             com.mapbox.navigation.core.internal.router.d_2 callback);
}
