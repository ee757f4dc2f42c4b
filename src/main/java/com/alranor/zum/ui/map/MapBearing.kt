package com.alranor.zum.ui.map

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Compass bearing in degrees (0 north, 90 east) of the move from the second point to the first:
 * callers give the new position first.
 */
fun calculateBearing(toLat: Double, toLng: Double, fromLat: Double, fromLng: Double): Double {
    val phi1 = Math.toRadians(fromLat)
    val phi2 = Math.toRadians(toLat)
    val deltaLambda = Math.toRadians(toLng - fromLng)
    val y = sin(deltaLambda) * cos(phi2)
    val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(deltaLambda)
    return (Math.toDegrees(atan2(y, x)) + 360.0) % 360.0
}
