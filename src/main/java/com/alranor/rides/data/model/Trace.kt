/*
 * One location sample with two timestamps; collectedTimestamp maps to the collected_timestamp JSON
 * key.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trace(
    @Json(name = "collected_timestamp")
    val collectedTimestamp: Long,
    val lat: Double,
    val lng: Double,
    val timestamp: Long
)
