/*
 * Optional student projection data, where absent parts default to null or an empty list.
 */
package com.alranor.riders.data.model

data class GetStudentProjections(
    val programs: ProgramsProjection? = null,
    val routes: List<Any> = emptyList(),
)
