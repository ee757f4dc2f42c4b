// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
// moving to the overview sets the map camera at once from the viewport data.
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions

class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    private val observers = LinkedHashSet<NavigationCameraStateChangedObserver>()

    var state: NavigationCameraState = NavigationCameraState.IDLE
        private set

    fun registerNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.add(observer)
        observer.onNavigationCameraStateChanged(state)
    }

    fun unregisterNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.remove(observer)
    }

    /**
     * The transition options are ignored and the camera is set at once, so observers get
     * TRANSITION_TO_OVERVIEW and then OVERVIEW within this one call. The SDK instead animates over
     * time within the given limits.
     */
    fun requestNavigationCameraToOverview(stateTransitionOptions: NavigationCameraTransitionOptions) {
        setState(NavigationCameraState.TRANSITION_TO_OVERVIEW)
        cameraPlugin.easeTo(viewportDataSource.viewportData.cameraForOverview)
        setState(NavigationCameraState.OVERVIEW)
    }

    private fun setState(newState: NavigationCameraState) {
        state = newState
        observers.toList().forEach { it.onNavigationCameraStateChanged(newState) }
    }
}
