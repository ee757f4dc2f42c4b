// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * These flags are plain fields that nothing in this class reads, so setting one changes no
 * gesture, unlike the SDK plugin, which turns the matching gesture on or off.
 */
class GesturesPlugin {
    var rotateEnabled = true
    var pinchToZoomEnabled = true
    var scrollEnabled = true
    var pitchEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true
    var pinchToZoomDecelerationEnabled = true
    var rotateDecelerationEnabled = true
    var scrollDecelerationEnabled = true
}

val MapView.gestures: GesturesPlugin
    get() = plugin(GesturesPlugin::class.java) { GesturesPlugin() }

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector)
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)
    fun onScale(detector: StandardScaleGestureDetector): Boolean
    fun onScaleEnd(detector: StandardScaleGestureDetector)
}

fun interface OnFlingListener {
    fun onFling()
}

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) { gestureListeners.add(listener) }
fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) { gestureListeners.remove(listener) }
fun MapboxMap.addOnScaleListener(listener: OnScaleListener) { gestureListeners.add(listener) }
fun MapboxMap.removeOnScaleListener(listener: OnScaleListener) { gestureListeners.remove(listener) }
fun MapboxMap.addOnFlingListener(listener: OnFlingListener) { gestureListeners.add(listener) }
fun MapboxMap.removeOnFlingListener(listener: OnFlingListener) { gestureListeners.remove(listener) }
