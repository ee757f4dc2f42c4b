/*
 * Names the five states a ride can take, from scheduled through completed or cancelled.
 */
package com.alranor.rides.data.model

enum class RideStatus {
    SCHEDULED,
    DRIVER_ENROUTE,
    IN_PROGRESS,
    CANCELLED,
    COMPLETED
}
