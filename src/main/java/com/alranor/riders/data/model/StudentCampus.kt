package com.alranor.riders.data.model

/**
 * Only grade is optional. Every other field must always be supplied.
 */
data class StudentCampus(
    val districtProgramId: String,
    val campusId: String,
    val campusName: String,
    val grade: String? = null // Grade can be nullable
)
