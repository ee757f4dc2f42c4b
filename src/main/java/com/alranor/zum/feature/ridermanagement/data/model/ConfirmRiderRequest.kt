/*
 * Request body naming a rider and optional answers; riderId travels in JSON as studentId.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmRiderRequest(
    @Json(name = "studentId")
    val riderId: String,
    val answers: List<Answer>? = null
)
