/*
 * Each call is a suspending POST whose path starts with the caller's role, which fills
 * {USER_ROLE}, and whose access_token header carries the token. Results come back wrapped in
 * Retrofit's Response, so a non-2xx status returns normally and callers must check it, while
 * network failures still throw.
 */
package riderapi

import com.alranor.core.network.prompt.v2.ApiPromptResponse
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderRequest
import com.alranor.zum.feature.ridermanagement.data.model.ConfirmRiderResponse
import com.alranor.zum.feature.ridermanagement.data.model.GetRidersResponse
import com.alranor.zum.feature.ridermanagement.data.model.RemoveRiderRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The parent's riders (students): list, KBA confirmation, removal and the end of onboarding.
 */
interface RiderService {

    /**
     * getStudents and completeOnboarding send no body; the role and token alone make up the
     * request.
     */
    @POST("{USER_ROLE}/getStudents")
    suspend fun getStudents(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String
    ): Response<GetRidersResponse>

    @POST("{USER_ROLE}/completeOnboarding")
    suspend fun completeOnboarding(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String
    ): Response<ApiPromptResponse>

    /**
     * confirmStudent and removeStudent post their request objects as the body, serialized by the
     * Retrofit converter.
     */
    @POST("{USER_ROLE}/confirmStudent")
    suspend fun confirmStudent(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body request: ConfirmRiderRequest
    ): Response<ConfirmRiderResponse>

    @POST("{USER_ROLE}/removeStudent")
    suspend fun removeStudent(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body request: RemoveRiderRequest
    ): Response<ApiPromptResponse>
}
