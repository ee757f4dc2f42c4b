// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// it draws no map and keeps what the app asked it to show so that it can be read back.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap: MapboxMap = MapboxMap()

    /** Plugins made on first use, one of each kind per view. */
    val plugins: MutableMap<Class<*>, Any> = HashMap()

    @Deprecated("use mapboxMap")
    fun getMapboxMapDeprecated(): MapboxMap = mapboxMap

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> plugin(type: Class<T>, create: () -> T): T = plugins.getOrPut(type, create) as T
}
