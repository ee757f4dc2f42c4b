/*
 * Fetches one ride with the requested projections and records per-ride success or failure in
 * RideErrorRegistry before returning the result. The role and token providers are called inside
 * the request block, so each fetch uses their current values.
 */
package com.alranor.rides.data.repository

import api.RidesApi
import com.alranor.core.network.ApiResult
import com.alranor.core.network.RestApiClient
import com.alranor.rides.RideErrorRegistry
import com.alranor.rides.data.model.GetRideRequest
import com.alranor.rides.data.model.GetRideResponse
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RideRepositoryImpl(
        private val ridesService: RidesApi,
        private val role: () -> String,
        private val token: suspend () -> String
) : RideRepository {
    companion object {
        const val VERSION = "2"
    }

    override suspend fun fetchRides(
            rideId: String,
            projectionTypes: Set<RideProjectionType>
    ): ApiResult<RideData> {
        return RestApiClient.executeRequest("getRide") {
            ridesService.getRide(
                    role(),
                    token(),
                    VERSION,
                    GetRideRequest(rideId,projectionTypes)
            )
        }.let {
            when(it) {
                is ApiResult.Success -> ApiResult.Success((it.data as GetRideResponse).data).apply {
                    // withContext suspends until the registry change finishes on the main
                    // dispatcher, so callers get the result after the registry is updated.
                    withContext(Dispatchers.Main) {
                        RideErrorRegistry.clearError(rideId)
                    }
                }
                is ApiResult.Error -> ApiResult.Error(it.exception).apply {
                    withContext(Dispatchers.Main) {
                        RideErrorRegistry.markError(rideId, it.exception)
                    }
                }
                // Aborted passes through unchanged. Any other result kind becomes
                // unexpectedError() and leaves the registry as it is.
                ApiResult.Aborted -> ApiResult.Aborted
                else -> {
                    ApiResult.unexpectedError()
                }
            }
        }
    }
}
