/*
 * Groups a district's id and name with its student campuses.
 */
package com.alranor.riders.data.model

data class DistrictProgram(
    val id: String,
    val name: String,
    val campuses: List<StudentCampus>
)
