/*
 * Requests one student by id, with the projection set defaulting to empty.
 */
package com.alranor.riders.data.model

data class GetStudentRequest(
    val studentId: String,
    val _projections: Set<StudentProjections> = setOf()
)
