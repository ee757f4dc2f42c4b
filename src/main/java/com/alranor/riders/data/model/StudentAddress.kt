/*
 * Links a detailed address to a district program, with an optional location schedule.
 */
package com.alranor.riders.data.model

data class StudentAddress(
    val districtProgramId: String,
    val address: StudentDetailedAddress,
    val locationSchedule: LocationSchedule? = null
)
