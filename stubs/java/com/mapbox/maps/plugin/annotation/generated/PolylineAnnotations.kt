// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// line annotations (traces and routes).
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotation(val id: Long, var points: List<Point>, var lineWidth: Double?, var lineColorString: String?)

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
        private set
    var lineWidth: Double? = null
        private set
    var lineColor: String? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withLineWidth(width: Double) = apply { this.lineWidth = width }
    fun withLineColor(color: String) = apply { this.lineColor = color }

    companion object {
        /** Options from a LineString feature; null for any other geometry. */
        @JvmStatic
        fun fromFeature(feature: Feature): PolylineAnnotationOptions? =
            (feature.geometry() as? LineString)?.let { PolylineAnnotationOptions().withPoints(it.coordinates()) }
    }
}

class PolylineAnnotationManager(val config: AnnotationConfig?) {
    private var nextId = 0L
    val annotations: MutableList<PolylineAnnotation> = mutableListOf()

    /**
     * As with point annotations, creating a line only appends it to annotations, unlike the SDK,
     * which also draws it on the map.
     */
    fun create(options: PolylineAnnotationOptions): PolylineAnnotation =
        PolylineAnnotation(nextId++, options.points, options.lineWidth, options.lineColor).also { annotations.add(it) }

    fun update(annotation: PolylineAnnotation) {
        val index = annotations.indexOfFirst { it.id == annotation.id }
        if (index >= 0) annotations[index] = annotation
    }

    fun deleteAll() {
        annotations.clear()
    }
}

fun AnnotationPlugin.createPolylineAnnotationManager(config: AnnotationConfig? = null): PolylineAnnotationManager =
    PolylineAnnotationManager(config).also { managers.add(it) }
