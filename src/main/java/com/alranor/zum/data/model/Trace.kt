/*
 * Describes one location sample with position, speed, battery level and state, and two timestamps;
 * @SerializedName maps three properties to snake_case JSON keys for Gson.
 */
package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

data class Trace(
    @SerializedName("battery_level")
    val batteryLevel: Int = 0,
    @SerializedName("battery_state")
    val batteryState: String = "",
    @SerializedName("collected_timestamp")
    val collectedTimestamp: Long = 0,
    val id: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val speed: Double = 0.0,
    val timestamp: Long = 0
)
