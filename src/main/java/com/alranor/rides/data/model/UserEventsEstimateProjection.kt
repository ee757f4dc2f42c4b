/*
 * Serializable holder of an event id, its estimated timestamp and a warning flag.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserEventsEstimateProjection(
    val eventId: String,
    val estimatedTimestamp: Long,
    val hasWarningSign: Boolean
) : Serializable
