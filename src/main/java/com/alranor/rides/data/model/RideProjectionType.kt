/*
 * Enumerates eighteen ride projection kinds; name() and valueOf() use the lowercase constant names
 * exactly as written.
 */
package com.alranor.rides.data.model

enum class RideProjectionType {
    campusLocationImages,
    campuses,
    driver,
    driverFee,
    eventNote,
    eventRiderNote,
    rideNote,
    riders,
    routeGroup,
    userEventsEstimate,
    userLabels,
    config,
    polyline,
    vehicle,
    riderTags,
    eventTags,
    riderCancellationReason,
    driverRating,
}
