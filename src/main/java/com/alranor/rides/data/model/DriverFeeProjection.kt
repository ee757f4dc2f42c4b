/*
 * Serializable fee amounts in cents: a required driver fee and an optional suggested fee.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DriverFeeProjection(
    val driverFeeCents: Int,
    val suggestedFeeCents: Int?,
) : Serializable
