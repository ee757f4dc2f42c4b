/*
 * Rider calls keyed by riderId, each answering with an ApiResult: the rider, its profile as route
 * cards, and a name update whose reply is untyped.
 */
package com.alranor.riders.data.repository

import com.alranor.core.network.ApiResult
import com.alranor.riders.data.model.GetRiderRouteCardsResponse
import com.alranor.riders.data.model.ResponseGetStudentV2

interface RiderRepository {
    suspend fun loadRider(riderId: String): ApiResult<ResponseGetStudentV2>

    suspend fun loadRiderProfile(riderId: String): ApiResult<GetRiderRouteCardsResponse>

    suspend fun updateRiderName(riderId: String, newName: String): ApiResult<Any>
}
