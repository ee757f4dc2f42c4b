/*
 * Shows a map fragment's view and reports when its map is ready. attachMapWithCallback makes a
 * hidden view visible and waits for the map's loaded event. If the view is already visible, it
 * reports at once. Either way, notifyMapLoaded refreshes the route handler and passes a new
 * controller for the fragment's MapView to the callback.
 */
package com.alranor.zum.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import com.alranor.zum.data.maps.MapboxRouteHandler
import com.alranor.zum.ui.main.SupportMapFragment
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData

object MapFragmentUtils {

    @JvmStatic
    fun attachMap(
        mapFragment: Fragment, map: MapboxRouteHandler?
    ): View? {
        // Uses the default no-op callback, so only the route handler refresh has an effect.
        return attachMapWithCallback(mapFragment, map)
    }

    @JvmStatic
    fun attachMapWithCallback(
        mapFragment: Fragment,
        map: MapboxRouteHandler?,
        onMapLoaded: (LocationCallbacks) -> Unit = ::ignoreMapLoaded
    ): View? {
        // Only SupportMapFragment is handled, and any other fragment throws. A null view is
        // returned as is, and nothing is notified.
        when (mapFragment) {
            is SupportMapFragment -> {
                return mapFragment.view?.apply {
                    // Example: a GONE view becomes VISIBLE and gets a listener, so the report
                    // waits for the load event. A second call sees the view VISIBLE and reports
                    // immediately.
                    if (this.visibility != View.VISIBLE) {
                        this.visibility = View.VISIBLE
                        mapFragment.mapBox.addOnMapLoadedListener { loaded ->
                            onMapLoadedCallback(mapFragment, map, onMapLoaded, loaded)
                        }
                    } else {
                        notifyMapLoaded(mapFragment, map, onMapLoaded)
                    }
                }
            }
            else -> throw UnsupportedOperationException("not able to handle this type of fragment.")
        }
    }

    private fun onMapLoadedCallback(
        mapFragment: Fragment,
        map: MapboxRouteHandler?,
        onMapLoaded: (LocationCallbacks) -> Unit,
        loaded: MapLoadedEventData
    ) {
        // The cast succeeds because this callback is registered only from the SupportMapFragment
        // branch.
        notifyMapLoaded(mapFragment as SupportMapFragment, map, onMapLoaded)
    }

    private fun notifyMapLoaded(
        mapFragment: SupportMapFragment,
        map: MapboxRouteHandler?,
        onMapLoaded: (LocationCallbacks) -> Unit
    ) {
        map?.refresh()
        onMapLoaded(MapDecorationFactory.forMapView(mapFragment.mapView))
    }

    private fun ignoreMapLoaded(map: LocationCallbacks) {
        // no-op.
    }
}
