/*
 * Loads a student and the student's route cards through the riders API, caching each successful
 * result in memory by student id, and sends profile picture updates. Every request passes the
 * current role and a freshly awaited token. Each result comes back as ApiResult: aborted and error
 * results pass through, and a success is unwrapped to its data field. A successful picture update
 * removes only the student cache entry, so cached route cards stay in place.
 */
package com.alranor.riders.data.repository

import ridersapi.RidersApi
import com.alranor.core.network.ApiResult
import com.alranor.core.network.RestApiClient
import com.alranor.core.network.model.ResponseWithData
import com.alranor.riders.data.model.GetRiderRouteCardsRequest
import com.alranor.riders.data.model.GetRiderRouteCardsResponse
import com.alranor.riders.data.model.GetStudentRequest
import com.alranor.riders.data.model.ResponseGetStudentV2
import com.alranor.riders.data.model.StudentProjections
import com.alranor.riders.data.model.UpdateRiderProfilePictureRequest

class StudentRepositoryImpl(
    private val apiService: RidersApi,
    private val roleProvider: () -> String,
    private val tokenProvider: suspend () -> String
) : RiderRepository {
    /**
     * Keyed by student id; an entry stays until a successful picture update removes it.
     */
    private val studentCache = hashMapOf<String, ResponseGetStudentV2>()
    /**
     * Nothing in this class removes entries here, so route cards fetched once are reused for the
     * life of this instance.
     */
    private val routeCardsCache = mutableMapOf<String, GetRiderRouteCardsResponse>()

    override suspend fun loadRider(studentId: String): ApiResult<ResponseGetStudentV2> {
        // A cache hit returns before any network call, so neither the role provider nor the token
        // provider is invoked.
        studentCache[studentId]?.let { return ApiResult.Success(it) }

        val apiResult = RestApiClient.executeRequest("getStudentV2") {
            // Asks for the programs and routes projections along with the student itself.
            val body = GetStudentRequest(
                studentId = studentId,
                _projections = setOf(StudentProjections.programs, StudentProjections.routes)
            )
            apiService.getStudent(
                roleProvider(),
                tokenProvider(),
                body
            )
        }
        // An error is rewrapped with its exception, and any result kind not matched above becomes
        // unexpectedError.
        return when (apiResult) {
            ApiResult.Aborted -> ApiResult.Aborted
            is ApiResult.Error -> ApiResult.Error(apiResult.exception)
            is ApiResult.Success<*> -> {
                // The generic cast is unchecked, and the payload is taken from the wrapper's data
                // field before it is cached.
                val data = (apiResult.data as ResponseWithData<ResponseGetStudentV2>).data
                studentCache[studentId] = data
                ApiResult.Success(data)
            }

            else -> ApiResult.unexpectedError()
        }
    }

    override suspend fun loadRiderProfile(studentId: String): ApiResult<GetRiderRouteCardsResponse> {

        routeCardsCache[studentId]?.let { return ApiResult.Success(it) }

        val apiResult = RestApiClient.executeRequest("getStudentRouteCards") {
            val body = GetRiderRouteCardsRequest(studentId = studentId)
            apiService.getStudentRouteCards(
                roleProvider(),
                tokenProvider(),
                body
            )
        }

        return when (apiResult) {
            ApiResult.Aborted -> ApiResult.Aborted
            is ApiResult.Error -> ApiResult.Error(apiResult.exception)
            is ApiResult.Success<*> -> {
                val data = (apiResult.data as ResponseWithData<GetRiderRouteCardsResponse>).data
                routeCardsCache[studentId] = data
                ApiResult.Success(data)
            }

            else -> ApiResult.unexpectedError()
        }
    }

    /**
     * This sends a profile picture update and passes the result through unchanged. A success drops
     * the cached student, whose picture path is now old.
     */
    override suspend fun updateRiderName(studentId: String, profilePicture: String): ApiResult<Any> {
        return RestApiClient.executeRequest("updateStudentProfileImage") {
            val body = UpdateRiderProfilePictureRequest(studentId = studentId, profileImagePath = profilePicture)
            apiService.updateStudentProfileImage(
                roleProvider(),
                tokenProvider(),
                body
            )
        }.also { if (it is ApiResult.Success) studentCache.remove(studentId) }
    }
}
