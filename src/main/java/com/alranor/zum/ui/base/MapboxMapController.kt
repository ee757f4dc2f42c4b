/*
 * Adapts a Mapbox MapView to the LocationCallbacks interface by turning each call into a change on
 * the view's location or camera plugins. Map-loaded events are passed on to a Refreshable.
 * Location updates ease the camera to a new center and zoom, and two boolean setters switch the
 * location puck and its bearing.
 */
package com.alranor.zum.ui.base

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData

class MapboxMapController(private val mapBoxView: MapView) : LocationCallbacks {

    override fun setRefreshCallback(onMapLoaded: Refreshable) {
        mapBoxView.getMapboxMapDeprecated().addOnMapLoadedListener { notifyMapLoaded(onMapLoaded, it) }
    }

    override fun setLoading(loading: Boolean) {
        val locationPlugin = mapBoxView.location
        // The loading flag switches the location component directly, so the puck shows only while
        // loading is true.
        locationPlugin.enabled = loading
    }

    override fun onLocationUpdate(location: Location, zoom: Float) {
        val animationPlugin = mapBoxView.camera

        val cameraOptions = CameraOptions.Builder()
            .zoom(zoom.toDouble())
            .center(Point.fromLngLat(location.longitude, location.latitude))
            .build()

        animationPlugin.easeTo(cameraOptions)
    }

    override fun setLocationTracking(enabled: Boolean) {
        mapBoxView.location.puckBearingEnabled = enabled
    }

    /**
     * The event data is ignored, and the callback only receives refresh().
     */
    private fun notifyMapLoaded(callback: Refreshable, event : MapLoadedEventData) {
        callback.refresh()
    }
}
