/*
 * Request payload that asks for one student's route cards by student id.
 */
package com.alranor.riders.data.model

data class GetRiderRouteCardsRequest(
    val studentId: String
)
