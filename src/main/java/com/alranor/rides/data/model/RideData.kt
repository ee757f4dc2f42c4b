/*
 * Holds a parsed ride with its optional projections; the "_projections" key maps to projections
 * under both Gson and Moshi.
 */
package com.alranor.rides.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideData(
    @SerializedName("_projections") @Json(name = "_projections") val projections: RideProjections?,
    val ride: Ride
)
