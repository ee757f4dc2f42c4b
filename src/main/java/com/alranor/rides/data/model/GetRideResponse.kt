/*
 * JSON response body holding one ride's data under the "data" key.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRideResponse(val data: RideData)
