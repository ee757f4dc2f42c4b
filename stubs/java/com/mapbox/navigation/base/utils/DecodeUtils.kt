// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
package com.mapbox.navigation.base.utils

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString

object DecodeUtils {
    @JvmStatic
    fun DirectionsRoute.completeGeometryToLineString(): LineString = LineString.fromLngLats(geometryPoints())
}
