/*
 * Declares the login POST calls as suspend functions that return the parsed body directly. With
 * Retrofit, a non-2xx answer therefore throws an HttpException instead of returning a status. Each
 * login sends only its Authorization header and no body. requestOtp posts a map as its body
 * instead.
 */
package authapi

import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.ResponseOTP
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend's login endpoints; each login sends its credentials in the Authorization header.
 */
interface AuthApi {
    @POST("auth/otpLogin")
    suspend fun otpLogin(@Header("Authorization") authorization: String): ResponseLogin

    @POST("auth/rfidLogin")
    suspend fun rfidLogin(@Header("Authorization") authorization: String): ResponseLogin

    @POST("auth/basicLogin")
    suspend fun basicLogin(@Header("Authorization") authorization: String): ResponseLogin

    @POST("auth/pinLogin")
    suspend fun pinLogin(@Header("Authorization") authorization: String): ResponseLogin

    /**
     * The header carries the Firebase id token exactly as given, so any scheme prefix must already
     * be in the string.
     */
    @POST("auth/firebaseTokenLogin")
    suspend fun firebaseTokenLogin(@Header("Authorization") idToken: String): ResponseLogin

    @POST("auth/firebaseOtpLogin")
    suspend fun firebaseOtpLogin(@Header("Authorization") idToken: String): ResponseLogin

    @POST("auth/requestOtp")
    suspend fun requestOtp(@Body request: Map<String, @JvmSuppressWildcards Any?>): ResponseOTP
}
