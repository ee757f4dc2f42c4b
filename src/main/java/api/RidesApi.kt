package api

import com.alranor.rides.data.model.GetRideRequest
import com.alranor.rides.data.model.GetRideResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Rides endpoints of the backend; the version header selects the response shape.
 */
interface RidesApi {

    @POST("ride-delivery/{USER_ROLE}/getRide")
    suspend fun getRide(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Header("version") version: String,
        @Body body: GetRideRequest
    ): Response<GetRideResponse>
}
