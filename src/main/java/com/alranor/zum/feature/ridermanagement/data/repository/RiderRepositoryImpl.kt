/*
 * Wraps the rider service's network calls and keeps an in-memory rider list that observers can
 * watch. Each call goes through RestApiClient.executeRequest with the role name and an ID token
 * from FirebaseTokenProvider. Loading replaces the whole cached list, confirming swaps one entry
 * and removing drops one, and each change happens only on success. Confirm and remove change the
 * list only after a load has filled it.
 */
package com.alranor.zum.feature.ridermanagement.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.ApiResult
import com.alranor.core.network.RestApiClient
import com.alranor.zum.data.network.FirebaseTokenProvider
import com.alranor.zum.data.network.RoleNameResolver
import com.alranor.zum.feature.ridermanagement.data.model.Answer
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderRequest
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderResponse
import com.alranor.zum.feature.ridermanagement.data.model.GetRidersResponse
import com.alranor.zum.feature.ridermanagement.data.model.RemoveRiderRequest
import com.alranor.zum.feature.ridermanagement.data.model.Rider
import riderapi.RiderService

/**
 * Implementation of [RiderManagementRepository] interface
 *
 */
class RiderRepositoryImpl(
    private val riderManagementService: RiderService
) : RiderManagementRepository {

    companion object {
    }

    /**
     * Cache returned by observeRiders; it holds no value until the first successful load. It is
     * set through value, which LiveData allows only on the main thread.
     */
    private val riders: MutableLiveData<List<Rider>> = MutableLiveData()

    override suspend fun loadRiders(): ApiResult<GetRidersResponse> {
        val result = RestApiClient.executeRequest("getStudents") {
            riderManagementService.getStudents(RoleNameResolver.INSTANCE.roleName, FirebaseTokenProvider.getIdToken())
        }

        if (result is ApiResult.Success) {
            // A failed request leaves the previous list in place.
            riders.value = result.data.data.riders
        }

        return result
    }

    override fun observeRiders(): LiveData<List<Rider>> {
        return riders
    }

    /**
     * Calls completeOnboarding, returns its result unchanged and does not touch the cached list.
     */
    override suspend fun refreshRiders(): ApiResult<com.alranor.core.network.prompt.v2.ApiPromptResponse> {
        return RestApiClient.executeRequest("completeOnboarding") {
            riderManagementService.completeOnboarding(RoleNameResolver.INSTANCE.roleName, FirebaseTokenProvider.getIdToken())
        }
    }

    override suspend fun confirmRider(
        riderId: String,
        answers: List<Answer>?
    ): ApiResult<ConfirmRiderResponse> {
        val result = RestApiClient.executeRequest("confirmStudent") {
            riderManagementService.confirmStudent(
                RoleNameResolver.INSTANCE.roleName, 
                FirebaseTokenProvider.getIdToken(),
                ConfirmRiderRequest(riderId, answers)
            )
        }

        if (result is ApiResult.Success) {
            // Replace the confirmed rider in the cached list
            val updatedRider = result.data.data.rider
            if (updatedRider != null) {
                // Keeps order: [A, B] with B confirmed becomes [A, B']. If nothing was loaded,
                // value is null and stays null.
                riders.value = riders.value?.map {
                    if (it.profile.id == riderId) updatedRider else it
                }
            }
        }

        return result
    }

    override suspend fun removeRider(riderId: String): ApiResult<com.alranor.core.network.prompt.v2.ApiPromptResponse> {
        val result = RestApiClient.executeRequest("removeStudent") {
            riderManagementService.removeStudent(
                RoleNameResolver.INSTANCE.roleName,
                FirebaseTokenProvider.getIdToken(),
                RemoveRiderRequest(riderId)
            )
        }

        if (result is ApiResult.Success) {
            // Remove the rider from the list
            if (result.data.apiPrompt == null) {
                // A success that carries an apiPrompt keeps the rider listed; otherwise every
                // entry whose profile id matches is dropped.
                riders.value = riders.value?.filter { it.profile.id != riderId }
            }
        }

        return result
    }
}
