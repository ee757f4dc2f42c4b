/*
 * Describes one pick-up or drop-off stop: its action, id, schedule, sequence, status and type are
 * required, while the arrival, start and completion fixes, riders, campus, wait time and password
 * may be null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

/**
 * Pick up / Drop off event
 */

@JsonClass(generateAdapter = true)
data class Event(
    val action: EventAction,
    val arrived: LocationTimestamp?,
    val campusId: String?,
    val completed: LocationTimestamp?,
    val eventId: String,
    val riders: List<Rider>?,
    val scheduled: Scheduled,
    val sequence: Int,
    val started: LocationTimestamp?,
    val status: EventStatus,
    val type: EventType,
    val waitTimeMinutes: Long?,
    val password: String?
) {
    /**
     * Couples a Location with a Long timestamp; arrived, started and completed each use it.
     */
    @JsonClass(generateAdapter = true)
    data class LocationTimestamp(
        val location: Location,
        val timestamp: Long
    )

    /**
     * The planned stop; unlike the actual fixes, every part here is required.
     */
    @JsonClass(generateAdapter = true)
    data class Scheduled(
        val address: Address,
        val location: Location,
        val timestamp: Long
    ) {
        @JsonClass(generateAdapter = true)
        data class Address(
            val full: String,
            val short: String
        )
    }
}
