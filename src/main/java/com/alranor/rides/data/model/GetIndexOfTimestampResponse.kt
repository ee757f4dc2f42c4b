/*
 * Response whose JSON field "data" carries an integer, exposed as indexOfTimestamp.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIndexOfTimestampResponse(
    @Json(name = "data")
    val indexOfTimestamp: Int,
)
