/*
 * Pairs the pickup weekday schedule with the dropoff weekday schedule for one location.
 */
package com.alranor.riders.data.model

data class LocationSchedule (
    val pickup: WeekDaySchedule,
    val dropoff: WeekDaySchedule
)
