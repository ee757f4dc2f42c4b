/*
 * Defines the closed set of entity search results: campus, student and route group records, plus a
 * fallback for anything else. Each subclass hands the base a fixed EntityType, and only the three
 * annotated ones get their own Moshi adapters.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

sealed class EntityResult(private val type: EntityType) {

    @JsonClass(generateAdapter = true)
    data class CampusResult(
        val districtId: String,
        val campusId: String,
        val label: String
    ) : EntityResult(EntityType.campus)

    @JsonClass(generateAdapter = true)
    data class StudentResult(
        val label: String,
        val parentId: String,
        val studentId: String
    ) : EntityResult(EntityType.rider)

    @JsonClass(generateAdapter = true)
    data class RouteGroupResult(
        val routeGroupId: String,
        val label: String
    ) : EntityResult(EntityType.route_group)

    data class UnknownResult(
        private val label: String = ""
    ) : EntityResult(EntityType.unknown)

}
