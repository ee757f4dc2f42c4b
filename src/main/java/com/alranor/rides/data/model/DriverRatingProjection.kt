/*
 * Holds one driver rating that may be null when no value is given.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DriverRatingProjection(
    val rating: Double?
): Serializable
