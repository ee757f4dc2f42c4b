package service

import com.alranor.zum.feature.configuration.data.model.StartupFlowRequest
import com.alranor.zum.feature.configuration.data.model.StartupFlowResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The startup configuration: which flow (onboarding or none) the app opens after sign-in.
 */
interface ConfigurationService {

    @POST("{USER_ROLE}/getStartupFlow")
    suspend fun fetchConfiguration(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body request: StartupFlowRequest
    ): Response<StartupFlowResponse>
}
