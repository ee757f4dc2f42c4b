/*
 * Records who cancelled for a rider, with an optional comment and reason and a Long timestamp;
 * both classes are Serializable.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RiderCancellationReasonProjection(
    val canceledBy: CanceledBy,
    val comment: String?,
    val reason: String?,
    val riderId: String,
    val timestamp: Long,
) : Serializable {
    @JsonClass(generateAdapter = true)
    data class CanceledBy(
        val name: String,
        val role: String,
    ) : Serializable
}
