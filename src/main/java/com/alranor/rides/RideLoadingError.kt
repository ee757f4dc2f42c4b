/*
 * Describes a failed ride load: the ride id, the full projection set that was requested and the
 * server exception.
 */
package com.alranor.rides

import com.alranor.core.network.ResponseException
import com.alranor.rides.data.model.RideProjectionType

data class RideLoadingError(
    val rideId: String,
    val projections: Set<RideProjectionType>,
    val reason: ResponseException
)
