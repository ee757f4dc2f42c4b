/*
 * Describes one ride as read from JSON. The Kotlin types mark which data may be null (charter,
 * driver, route and the ids) and which must hold a value (estimatedStats, events, riders, status,
 * timezone and others). Nested types carry their own JSON annotation, so each gets its own
 * adapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ride(
  val charter: CharterData?,
  val displayId: String?,
  val districtId: String?,
  val driver: Driver?,
  val estimatedStats: EstimatedStats,
  val events: List<Event>,
  val isMock: Boolean,
  val rideId: String,
  val riders: List<Rider>,
  val route: Route?,
  val startTimestamp: ScheduledTimestamp,
  val status: RideStatus,
  val timezone: String
) {
  /**
   * Both figures are Doubles, so fractional distances and durations are kept.
   */
  @JsonClass(generateAdapter = true)
  data class EstimatedStats(
    val distanceMeters: Double,
    val durationMinutes: Double
  )

  @JsonClass(generateAdapter = true)
  data class ScheduledTimestamp(val scheduled: Long)

  @JsonClass(generateAdapter = true)
  data class CharterData(
    val tripId: String
  )
}
