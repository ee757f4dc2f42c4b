/*
 * Asks for one ride by id, plus a set of projections sent as _projections.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRideRequest(
    val rideId: String,
    @Json(name = "_projections")
    val projections: Set<RideProjectionType>
)
