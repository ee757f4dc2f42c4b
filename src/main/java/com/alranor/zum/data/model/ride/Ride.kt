/*
 * Holds a ride id, its scheduled timestamp and a timezone string.
 */
package com.alranor.zum.data.model.ride

data class Ride(
    val rideId: String,
    val scheduledTimestamp: Long,
    val timezone: String
)
