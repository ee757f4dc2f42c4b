// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// point annotations (markers).
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation(val id: Long, var point: Point, var iconImageBitmap: Bitmap?, var iconAnchor: IconAnchor?)

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { this.iconImage = bitmap }
    fun withIconAnchor(anchor: IconAnchor) = apply { this.iconAnchor = anchor }
}

class PointAnnotationManager(val config: AnnotationConfig?) {
    private var nextId = 0L
    val annotations: MutableList<PointAnnotation> = mutableListOf()

    /**
     * Unlike the SDK, which draws each created annotation on the map, this only appends it to
     * annotations, and nothing is drawn.
     */
    fun create(options: PointAnnotationOptions): PointAnnotation {
        val point = requireNotNull(options.point) { "a point annotation needs a point" }
        return PointAnnotation(nextId++, point, options.iconImage, options.iconAnchor).also { annotations.add(it) }
    }

    fun create(options: List<PointAnnotationOptions>): List<PointAnnotation> = options.map { create(it) }

    /** The annotation is already changed in place; an unknown one is ignored. */
    fun update(annotation: PointAnnotation) {
        val index = annotations.indexOfFirst { it.id == annotation.id }
        if (index >= 0) annotations[index] = annotation
    }

    fun deleteAll() {
        annotations.clear()
    }
}

fun AnnotationPlugin.createPointAnnotationManager(config: AnnotationConfig? = null): PointAnnotationManager =
    PointAnnotationManager(config).also { managers.add(it) }
