/*
 * A point's latitude and longitude, stored as doubles and serializable.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Location(val lat: Double, val lng: Double) : Serializable
