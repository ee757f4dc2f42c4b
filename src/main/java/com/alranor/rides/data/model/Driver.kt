/*
 * Pairs a driver's identifier with its status; both are required and non-null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Driver(
    val driverId: String,
    val status: DriverStatus,
)
