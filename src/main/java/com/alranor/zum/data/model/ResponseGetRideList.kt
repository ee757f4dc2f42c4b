/*
 * Response model for a ride list request: status code, context id, a rides payload with a total,
 * and three optional timestamps that default to null.
 */
package com.alranor.zum.data.model

import com.alranor.zum.data.model.ride.Ride

/** Response model for the ride list request. */
data class ResponseGetRideList(
    val code: Int,
    val contextId: String,
    val data: Data,
    val timestamp: Long? = null,
    val timestampCreated: Long? = null,
    val timestampProcessed: Long? = null
) {
    /**
     * total is a separate field from rides; nothing here ties it to rides.size.
     */
    data class Data(
        val rides: List<Ride>,
        val total: Int
    )
}
