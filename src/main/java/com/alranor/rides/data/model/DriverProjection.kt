/*
 * Carries a driver's id and names plus an optional image path, which Moshi converts through
 * DriverProjectionJsonAdapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DriverProjection(
    val id: String,
    val firstName: String,
    val lastName: String,
    val profileImagePath: String?
): Serializable
