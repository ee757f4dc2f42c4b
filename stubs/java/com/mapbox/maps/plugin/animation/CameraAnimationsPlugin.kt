// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// animations end at once.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin(val mapboxMap: MapboxMap) {
    fun easeTo(options: CameraOptions) {
        mapboxMap.setCamera(options)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugin(CameraAnimationsPlugin::class.java) { CameraAnimationsPlugin(mapboxMap) }
