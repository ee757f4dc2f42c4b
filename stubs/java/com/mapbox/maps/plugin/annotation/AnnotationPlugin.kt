// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// each manager keeps the annotations the app made so that they can be read back.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

data class AnnotationConfig @JvmOverloads constructor(val belowLayerId: String? = null, val layerId: String? = null)

class AnnotationPlugin {
    /** Every manager made on this map, in order. */
    val managers: MutableList<Any> = mutableListOf()
}

val MapView.annotations: AnnotationPlugin
    get() = plugin(AnnotationPlugin::class.java) { AnnotationPlugin() }
