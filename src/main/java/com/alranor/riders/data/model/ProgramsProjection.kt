/*
 * Wraps the district programs linked to a record, and the list is empty when no argument is
 * passed.
 */
package com.alranor.riders.data.model

data class ProgramsProjection(
    val associatedDistrictPrograms: List<DistrictProgram> = listOf()
)
