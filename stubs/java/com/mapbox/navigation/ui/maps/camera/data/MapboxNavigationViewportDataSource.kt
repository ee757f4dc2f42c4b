// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
// the overview frames the route and the extra points: its centre is the middle of their bounds.
package com.mapbox.navigation.ui.maps.camera.data

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute

class ViewportData(val cameraForOverview: CameraOptions)

class MapboxNavigationViewportDataSource(val mapboxMap: MapboxMap) {
    private var routePoints: List<Point> = emptyList()
    private var additionalPoints: List<Point> = emptyList()

    var overviewPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    var viewportData: ViewportData = ViewportData(CameraOptions.Builder().build())
        private set

    fun onRouteChanged(route: NavigationRoute) {
        routePoints = route.directionsRoute.geometryPoints()
    }

    fun clearRouteData() {
        routePoints = emptyList()
    }

    fun additionalPointsToFrameForOverview(points: List<Point>) {
        additionalPoints = points.toList()
    }

    fun evaluate() {
        val points = routePoints + additionalPoints
        val center = if (points.isEmpty()) null else Point.fromLngLat(
            (points.minOf { it.longitude() } + points.maxOf { it.longitude() }) / 2,
            (points.minOf { it.latitude() } + points.maxOf { it.latitude() }) / 2,
        )
        viewportData = ViewportData(CameraOptions.Builder().center(center).padding(overviewPadding).build())
    }
}
