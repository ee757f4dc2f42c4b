/*
 * Two driver status values, RIDE_ASSIGNED and RIDE_ACCEPTED, with no data or behavior attached.
 */
package com.alranor.rides.data.model

enum class DriverStatus {
    RIDE_ASSIGNED,
    RIDE_ACCEPTED
}
