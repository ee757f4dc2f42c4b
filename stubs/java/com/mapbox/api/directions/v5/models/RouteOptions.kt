// Stand-in for the Mapbox Directions models (not on the public registry): only what this project calls.
package com.mapbox.api.directions.v5.models

import com.mapbox.geojson.Point

class RouteOptions private constructor(
    private val coordinates: List<Point>,
    private val alternatives: Boolean?,
    private val profile: String?,
    private val language: String?,
) {
    fun coordinatesList(): List<Point> = coordinates
    fun alternatives(): Boolean? = alternatives
    fun profile(): String? = profile
    fun language(): String? = language

    class Builder internal constructor() {
        private var coordinates: List<Point> = emptyList()
        private var alternatives: Boolean? = null
        private var profile: String? = null
        private var language: String? = null
        fun coordinatesList(coordinates: List<Point>) = apply { this.coordinates = coordinates }
        fun alternatives(alternatives: Boolean?) = apply { this.alternatives = alternatives }
        fun profile(profile: String) = apply { this.profile = profile }
        fun language(language: String) = apply { this.language = language }
        fun build() = RouteOptions(coordinates, alternatives, profile, language)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** A route as the Directions API gives it: here only its geometry, in order. */
class DirectionsRoute(private val points: List<Point>, private val routeOptions: RouteOptions?) {
    fun geometryPoints(): List<Point> = points
    fun routeOptions(): RouteOptions? = routeOptions
}
