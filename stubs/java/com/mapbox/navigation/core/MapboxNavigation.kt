// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
// requestRoutes answers on the main looper with one route along the requested coordinates.
package com.mapbox.navigation.core

import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) {
    private val handler = Handler(Looper.getMainLooper())
    private val routesObservers = LinkedHashSet<RoutesObserver>()
    private var nextRequestId = 1L
    private var destroyed = false

    var rerouteEnabled: Boolean = true
        private set

    var navigationRoutes: List<NavigationRoute> = emptyList()
        private set

    fun isDestroyed() = destroyed

    fun setRerouteEnabled(enabled: Boolean) {
        rerouteEnabled = enabled
    }

    fun registerRoutesObserver(observer: RoutesObserver) {
        // A new observer hears the current routes at once, as the SDK does.
        if (routesObservers.add(observer) && navigationRoutes.isNotEmpty()) {
            observer.onRoutesChanged(RoutesUpdatedResult(navigationRoutes, "ROUTES_UPDATE_REASON_NEW"))
        }
    }

    fun unregisterRoutesObserver(observer: RoutesObserver) {
        routesObservers.remove(observer)
    }

    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        val requestId = nextRequestId++
        val coordinates = routeOptions.coordinatesList()
        // Unlike the SDK, which asks a router for the route, the answer here is built from the
        // coordinates alone. It is posted to the main looper, so the callback runs after
        // requestRoutes has returned, never inside it.
        handler.post {
            if (coordinates.size < 2) {
                callback.onFailure(listOf(RouterFailure("a route needs at least two coordinates")), routeOptions)
            } else {
                val route = NavigationRoute("route-$requestId", DirectionsRoute(coordinates.toList(), routeOptions), routeOptions)
                callback.onRoutesReady(listOf(route), "OFFLINE")
            }
        }
        return requestId
    }

    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        navigationRoutes = routes.toList()
        val result = RoutesUpdatedResult(navigationRoutes, "ROUTES_UPDATE_REASON_NEW")
        routesObservers.toList().forEach { it.onRoutesChanged(result) }
    }

    fun onDestroy() {
        destroyed = true
        routesObservers.clear()
    }
}

object MapboxNavigationProvider {
    private var instance: MapboxNavigation? = null

    @JvmStatic
    fun create(options: NavigationOptions): MapboxNavigation {
        instance?.onDestroy()
        return MapboxNavigation(options).also { instance = it }
    }

    @JvmStatic
    fun retrieve(): MapboxNavigation? = instance

    @JvmStatic
    fun destroy() {
        instance?.onDestroy()
        instance = null
    }
}
