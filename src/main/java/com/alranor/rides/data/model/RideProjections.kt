/*
 * Holds the optional related records for one ride, one property per JSON key, and Moshi converts
 * it through the adapter in this package.
 */
package com.alranor.rides.data.model

import com.alranor.riders.data.model.RiderProjection
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * This annotation points Moshi at the generated adapter. No property has a default, so a key
 * missing from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class RideProjections(
    val campuses: List<CampusProjection>?,
    val driver: DriverProjection?,
    val rideNote: RideNoteProjection?,
    val riderCancellationReason: List<RiderCancellationReasonProjection>?,
    val riders: List<RiderProjection>?,
    val riderTags: List<RiderTagsProjection>?,
    val routeGroup: RouteGroupProjection?,
    val userEventsEstimate: List<UserEventsEstimateProjection>?,
    val userLabels: UserLabelsProjection?,
    val vehicle: VehicleProjection?,
    val eventNote: List<EventNoteProjection>?,
    val eventRiderNote: List<EventRiderNoteProjection>?,
    val eventTags: List<EventTagsProjection>?,
    val driverFee: DriverFeeProjection?,
    val campusLocationImages: List<CampusLocationImagesProjection>?,
    val config: ConfigProjection?,
    val polyline: Polyline?,
    val driverRating: DriverRatingProjection?,
): Serializable
