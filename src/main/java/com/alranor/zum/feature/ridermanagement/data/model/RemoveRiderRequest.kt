/*
 * Carries a rider id, which Moshi reads and writes as studentId, plus an optional prompt token and
 * prompt id.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveRiderRequest(
  @Json(name = "studentId") val riderId: String,
  val promptToken: String? = null,
  val promptId: String? = null,
)
