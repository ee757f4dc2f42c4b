/*
 * Declares the backend's POST endpoints for Retrofit to implement as suspend functions. Each route
 * contains a {USER_ROLE} segment filled from the role argument, so one method reaches the matching
 * per-role path. Apart from resetPasswordByEmail, every call also takes a token, sent as the
 * access_token header. Bodies are free-form maps serialized by whatever converter the Retrofit
 * instance is built with. Returning Response<T> means non-2xx replies come back as values to
 * inspect rather than as exceptions, while network failures still throw.
 */
package com.alranor.zum.data.network

import com.alranor.zum.data.model.ResponseGetRideList
import com.alranor.zum.data.model.ResponseIndexOfTimestampModel
import com.alranor.zum.data.model.ResponseRiderAttendanceConfig
import com.alranor.zum.data.model.ResponseRidesForRatingByCustomer
import com.alranor.zum.data.model.ResponseRouteTracesModel
import com.alranor.zum.data.model.ResponseUserModel
import com.alranor.zum.data.model.ResponseValidateAndCancelRideByUser

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RideApi {

    /**
     * With role "x", this posts to x/validateUserLogin relative to the base URL. The body is
     * parsed into ResponseUserModel only on success; otherwise body() is null and errorBody()
     * holds the reply.
     */
    @POST("{USER_ROLE}/validateUserLogin")
    suspend fun validateUserLogin(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseUserModel>

    /**
     * Shares its signature with createDeviceToken below, and nothing here chooses between them, so
     * the caller decides whether a token is being created or updated.
     */
    @POST("{USER_ROLE}/updateDeviceToken")
    suspend fun updateDeviceToken(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/createDeviceToken")
    suspend fun createDeviceToken(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    /**
     * Response<Any> leaves the reply untyped, so callers of this and similar calls can rely on the
     * status code but not on a fixed body shape.
     */
    @POST("{USER_ROLE}/processUserLogout")
    suspend fun processUserLogout(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/updateUserProfile")
    suspend fun updateUserProfile(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseUserModel>

    /**
     * The only call without an access_token header, so it can be made without first obtaining a
     * token.
     */
    @POST("{USER_ROLE}/resetPasswordByEmail")
    suspend fun resetPasswordByEmail(
        @Path("USER_ROLE") role: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/processDeeplinkClick")
    suspend fun processDeeplinkClick(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/approveAPIMutualApprovalRequest")
    suspend fun approveAPIMutualApprovalRequest(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/getRidesForRatingByCustomer")
    suspend fun getRidesForRatingByCustomer(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseRidesForRatingByCustomer>

    @POST("{USER_ROLE}/updateRideRatingByCustomer")
    suspend fun updateRideRatingByCustomer(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/dismissRideRatingScreen")
    suspend fun dismissRideRatingScreen(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/validateAndCancelRideByUser")
    suspend fun validateAndCancelRideByUser(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseValidateAndCancelRideByUser>

    @POST("{USER_ROLE}/createSupportCase")
    suspend fun createSupportCase(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseBody>

    @POST("{USER_ROLE}/getRiderAttendanceConfig")
    suspend fun getRiderAttendanceConfig(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseRiderAttendanceConfig>

    @POST("{USER_ROLE}/submitDistrictParentFeedback")
    suspend fun submitDistrictParentFeedback(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    @POST("{USER_ROLE}/onPollPromptAction")
    suspend fun onPollPromptAction(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<Any>

    /**
     * From here on, a fixed prefix precedes the role, so role "x" gives
     * ride-delivery/x/getRideList.
     */
    @POST("ride-delivery/{USER_ROLE}/getRideList")
    suspend fun getRideList(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseGetRideList>

    /**
     * The image travels inside the serialized map body rather than as a multipart part, and the
     * reply comes back raw as ResponseBody.
     */
    @POST("images/{USER_ROLE}/uploadImage")
    suspend fun uploadImage(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseBody>

    /**
     * This and getIndexOfTimestamp share the route-trace/{USER_ROLE} prefix.
     */
    @POST("route-trace/{USER_ROLE}/getRouteTraces")
    suspend fun getRouteTraces(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseRouteTracesModel>

    @POST("route-trace/{USER_ROLE}/getIndexOfTimestamp")
    suspend fun getIndexOfTimestamp(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body body: HashMap<String, Any>
    ): Response<ResponseIndexOfTimestampModel>
}
