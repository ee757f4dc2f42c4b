/*
 * Groups a rider with the questions to be answered for confirmation.
 */
package com.alranor.zum.feature.ridermanagement.data.model

data class ConfirmRiderKBA(
    val rider: Rider,
    val questions: List<Question>
)
