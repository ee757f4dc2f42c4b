/*
 * Each endpoint is a suspending POST on a path prefixed by the role, with the token in the
 * access_token header and a request object as the body. Responses stay wrapped in Retrofit's
 * Response, so callers check the status themselves; the two reads nest their payload in
 * ResponseWithData.
 */
package ridersapi

import com.alranor.core.network.model.ResponseWithData
import com.alranor.riders.data.model.GetRiderRouteCardsRequest
import com.alranor.riders.data.model.GetRiderRouteCardsResponse
import com.alranor.riders.data.model.GetStudentRequest
import com.alranor.riders.data.model.ResponseGetStudentV2
import com.alranor.riders.data.model.UpdateRiderProfilePictureRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Student (rider) endpoints of the backend.
 */
interface RidersApi {

    @POST("{USER_ROLE}/getStudentV2")
    suspend fun getStudent(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: GetStudentRequest
    ): Response<ResponseWithData<ResponseGetStudentV2>>

    @POST("{USER_ROLE}/getStudentRouteCards")
    suspend fun getStudentRouteCards(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: GetRiderRouteCardsRequest
    ): Response<ResponseWithData<GetRiderRouteCardsResponse>>

    /**
     * The upload reply is typed Any, so callers can rely on the status but not on the shape of the
     * body.
     */
    @POST("{USER_ROLE}/updateStudentProfileImage")
    suspend fun updateStudentProfileImage(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: UpdateRiderProfilePictureRequest
    ): Response<Any>
}
