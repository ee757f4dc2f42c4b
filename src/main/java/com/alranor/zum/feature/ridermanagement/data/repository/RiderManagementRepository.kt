/*
 * Manages a user's riders. observeRiders exposes the list as LiveData, while loading, refreshing,
 * confirming and removing are suspending calls that report through ApiResult.
 */
package com.alranor.zum.feature.ridermanagement.data.repository

import androidx.lifecycle.LiveData
import com.alranor.core.network.ApiResult
import com.alranor.core.network.prompt.v2.ApiPromptResponse
import com.alranor.zum.feature.ridermanagement.data.model.Answer
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderResponse
import com.alranor.zum.feature.ridermanagement.data.model.GetRidersResponse
import com.alranor.zum.feature.ridermanagement.data.model.Rider

interface RiderManagementRepository {

    /**
     * This call does not suspend. It returns a LiveData whose observers get the current list when
     * they start observing and every later change.
     */
    fun observeRiders(): LiveData<List<Rider>>

    suspend fun loadRiders(): ApiResult<GetRidersResponse>

    suspend fun refreshRiders(): ApiResult<ApiPromptResponse>

    /**
     * Without answers the server replies with the rider's KBA questions.
     */
    suspend fun confirmRider(riderId: String, answers: List<Answer>? = null): ApiResult<ConfirmRiderResponse>

    suspend fun removeRider(riderId: String): ApiResult<ApiPromptResponse>
}
