// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
package com.mapbox.maps

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)
