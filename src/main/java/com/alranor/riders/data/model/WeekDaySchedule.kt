/*
 * Holds one Boolean flag for each of the seven days of the week.
 */
package com.alranor.riders.data.model

data class WeekDaySchedule(
    val friday: Boolean,
    val monday: Boolean,
    val sunday: Boolean,
    val tuesday: Boolean,
    val saturday: Boolean,
    val thursday: Boolean,
    val wednesday: Boolean
)
