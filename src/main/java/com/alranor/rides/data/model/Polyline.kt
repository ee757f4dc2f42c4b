/*
 * An encoded polyline string kept with its integer precision, serializable and mapped to JSON by
 * PolylineJsonAdapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Polyline(val value: String, val precision: Int) : Serializable
