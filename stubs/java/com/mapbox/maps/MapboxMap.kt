// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// a style load completes on the main looper and then reports the map as loaded.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener

class MapboxMap {
    private val handler = Handler(Looper.getMainLooper())
    private val mapLoadedListeners = mutableListOf<OnMapLoadedListener>()

    /** The style last loaded, null until a load completes. */
    var style: Style? = null
        private set

    /** The camera last set. */
    var cameraState: CameraOptions = CameraOptions.Builder().build()
        private set

    /** Gesture listeners the app registered (see the gestures plugin). */
    val gestureListeners: MutableList<Any> = mutableListOf()

    @JvmOverloads
    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val started = System.currentTimeMillis()
        handler.post {
            val loaded = Style(styleUri)
            style = loaded
            onStyleLoaded?.invoke(loaded)
            val event = MapLoadedEventData(started, System.currentTimeMillis())
            mapLoadedListeners.toList().forEach { it.onMapLoaded(event) }
        }
    }

    fun addOnMapLoadedListener(listener: OnMapLoadedListener) {
        mapLoadedListeners.add(listener)
    }

    fun removeOnMapLoadedListener(listener: OnMapLoadedListener) {
        mapLoadedListeners.remove(listener)
    }

    /** Only the values the options set change. */
    fun setCamera(options: CameraOptions) {
        cameraState = CameraOptions(
            options.center ?: cameraState.center,
            options.zoom ?: cameraState.zoom,
            options.padding ?: cameraState.padding,
        )
    }
}
