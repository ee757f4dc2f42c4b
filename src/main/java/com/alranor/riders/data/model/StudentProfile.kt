/*
 * Describes a student within a district, where district ID, names and status are required and
 * every other field, from contact details to special and equipment needs, defaults to null.
 */
package com.alranor.riders.data.model

data class StudentProfile(
    val districtId: String,
    val firstName: String,
    val lastName: String,
    val status: StudentStatus,
    val externalStudentId: String? = null,
    val studentImagePath: String? = null,
    val dob: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val externalNote: String? = null,
    val internalNote: String? = null,
    val specialNeeds: RiderProjection.SpecialNeeds? = null,
    val equipmentNeeds: EquipmentNeeds? = null
)
