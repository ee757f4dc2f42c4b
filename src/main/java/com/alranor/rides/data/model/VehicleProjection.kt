/*
 * Holds vehicle details with a required id and an optional nested license; Moshi reads and writes
 * it through VehicleProjectionJsonAdapter, and it supports Java serialization.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleProjection(
    val id: String,
    val vehicleImagePath: String?,
    val make: String?,
    val model: String?,
    val color: String?,
    val seatingCapacity: Int?,
    val displayId: String?,
    val license: License?
) : Serializable {
    @JsonClass(generateAdapter = true)
    data class License(
        val state: String?,
        val number: String?
    ) : Serializable
}
