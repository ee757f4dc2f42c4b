// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
package com.mapbox.navigation.core.directions.session

import com.mapbox.navigation.base.route.NavigationRoute

data class RoutesUpdatedResult(val navigationRoutes: List<NavigationRoute>, val reason: String)

fun interface RoutesObserver {
    fun onRoutesChanged(result: RoutesUpdatedResult)
}
