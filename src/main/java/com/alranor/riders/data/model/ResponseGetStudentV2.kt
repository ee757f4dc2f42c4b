/*
 * Models a student response in which only guardians, campuses and projections may be null, and
 * projections are read from the "_projections" JSON key.
 */
package com.alranor.riders.data.model

import com.google.gson.annotations.SerializedName

data class ResponseGetStudentV2(
    val id: String,
    val profile: StudentProfile,
    val guardians: List<Guardian>? = null,
    val addresses: List<StudentAddress>,
    val campuses: List<StudentCampus>? = null,
    @SerializedName("_projections")
    val projections: GetStudentProjections? = null
)
