/*
 * Declares one suspending call that fetches a ride's data for the requested projection types and
 * returns it as an ApiResult.
 */
package com.alranor.rides.data.repository

import com.alranor.core.network.ApiResult
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType

/**
 * Contract for ride repository implementations
 */
interface RideRepository {
    suspend fun fetchRides(rideId: String, projectionTypes: Set<RideProjectionType>): ApiResult<RideData>
}
