// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
// a route is the straight legs between the requested coordinates (no Directions service here).
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions

class NavigationRoute(val id: String, val directionsRoute: DirectionsRoute, val routeOptions: RouteOptions)

data class RouterFailure(val message: String)

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String)
    fun onCanceled(routeOptions: RouteOptions, routerOrigin: String)
    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)
}
