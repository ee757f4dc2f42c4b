/*
 * Checks MapboxMapController against a real MapView: a location update moves the camera to that
 * latitude and longitude at the given zoom, and each style load calls the refresh callback once.
 */
package com.alranor.zum.ui.base

import android.location.Location
import android.os.Looper
import com.mapbox.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapboxMapControllerTest {

    @Test
    fun locationUpdateCentresTheHomeMapAndEachMapLoadRefreshes() {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        val controller = MapboxMapController(mapView)

        controller.onLocationUpdate(Location("test").apply { latitude = 43.65; longitude = -79.38 }, 14f)

        val camera = mapView.mapboxMap.cameraState
        assertEquals(-79.38, camera.center!!.longitude(), 1e-9)
        assertEquals(43.65, camera.center!!.latitude(), 1e-9)
        assertEquals(14.0, camera.zoom!!, 1e-9)

        var refreshes = 0
        controller.setRefreshCallback { refreshes++ }
        // Two loads must give two refreshes, one per load.
        mapView.mapboxMap.loadStyleUri("mapbox://styles/test/one")
        mapView.mapboxMap.loadStyleUri("mapbox://styles/test/two")
        // Runs the main-thread work that the style loads posted, so the counter is read after both
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, refreshes)
    }
}
