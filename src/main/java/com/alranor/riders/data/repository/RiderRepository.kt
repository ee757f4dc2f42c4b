package com.alranor.riders.data.repository

import com.alranor.core.network.ApiResult

interface RiderRepository {
    suspend fun loadRider(riderId: String): ApiResult

    suspend fun loadRiderProfile(riderId: String): ApiResult

    suspend fun updateRiderName(riderId: String, newName: String): ApiResult
}
