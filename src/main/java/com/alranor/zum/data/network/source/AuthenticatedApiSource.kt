/*
 * Wraps the ride API so that most calls carry a Firebase ID token for the signed-in user. Each
 * public method fetches that token first and then passes the caller's own token, the ID token and
 * the parameter map to the base service. If no user is signed in, the request is never sent and
 * the call fails with UnauthorizedException. resetPasswordByEmail is the one call that skips the
 * token lookup.
 */
package com.alranor.zum.data.network.source

import com.google.firebase.auth.FirebaseAuth
import com.alranor.zum.data.network.RideApi
import com.alranor.zum.data.network.UnauthorizedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Only baseApiService is called by the methods here. The caller's token argument is passed through
 * unchanged and is not the Firebase ID token.
 */
class AuthenticatedApiSource(
    private val baseApiService: RideApi,
    private val streamApiService: RideApi
) {
    /**
     * Bridges the callback-based Firebase task into a suspend call. The coroutine resumes exactly
     * once: with the token on success, or with the error on failure.
     */
    private suspend fun fetchIdToken(): String = suspendCoroutine { cont ->
        val user = FirebaseAuth.getInstance().currentUser
            ?: return@suspendCoroutine cont.resumeWithException(UnauthorizedException())

        // Passing false means Firebase may return a cached, unexpired token rather than refreshing
        // it. Each call still asks for one, so a token that has expired is renewed before use.
        user.getIdToken(false)
            .addOnSuccessListener { result ->
                cont.resume(checkNotNull(result.token))
            }
            .addOnFailureListener { e -> cont.resumeWithException(e) }
    }

    // Authenticated methods: each passes a fresh Firebase ID token along with the request
    suspend fun approveAPIMutualApprovalRequest(token: String, params: HashMap<String, Any>) =
        baseApiService.approveAPIMutualApprovalRequest(token, fetchIdToken(), params)

    suspend fun createDeviceToken(token: String, params: HashMap<String, Any>) =
        baseApiService.createDeviceToken(token, fetchIdToken(), params)

    suspend fun createSupportCase(token: String, params: HashMap<String, Any>) =
        baseApiService.createSupportCase(token, fetchIdToken(), params)

    suspend fun dismissRideRatingScreen(token: String, params: HashMap<String, Any>) =
        baseApiService.dismissRideRatingScreen(token, fetchIdToken(), params)

    suspend fun getIndexOfTimestamp(token: String, params: HashMap<String, Any>) =
        baseApiService.getIndexOfTimestamp(token, fetchIdToken(), params)

    suspend fun getRideList(token: String, params: HashMap<String, Any>) =
        baseApiService.getRideList(token, fetchIdToken(), params)

    suspend fun getRiderAttendanceConfig(token: String, params: HashMap<String, Any>) =
        baseApiService.getRiderAttendanceConfig(token, fetchIdToken(), params)

    suspend fun getRidesForRatingByCustomer(token: String, params: HashMap<String, Any>) =
        baseApiService.getRidesForRatingByCustomer(token, fetchIdToken(), params)

    suspend fun getRouteTraces(token: String, params: HashMap<String, Any>) =
        baseApiService.getRouteTraces(token, fetchIdToken(), params)

    suspend fun onPollPromptAction(token: String, params: HashMap<String, Any>) =
        baseApiService.onPollPromptAction(token, fetchIdToken(), params)

    suspend fun processDeeplinkClick(token: String, params: HashMap<String, Any>) =
        baseApiService.processDeeplinkClick(token, fetchIdToken(), params)

    /**
     * The token is fetched before the request is made, so signing out of Firebase before this call
     * makes it fail without reaching the server.
     */
    suspend fun processUserLogout(token: String, params: HashMap<String, Any>) =
        baseApiService.processUserLogout(token, fetchIdToken(), params)

    // Unauthenticated — no token needed
    suspend fun resetPasswordByEmail(token: String, params: HashMap<String, Any>) =
        baseApiService.resetPasswordByEmail(token, params)

    /**
     * Unlike the call just above, this one needs a signed-in user.
     */
    suspend fun submitDistrictParentFeedback(token: String, params: HashMap<String, Any>) =
        baseApiService.submitDistrictParentFeedback(token, fetchIdToken(), params)

    suspend fun updateDeviceToken(token: String, params: HashMap<String, Any>) =
        baseApiService.updateDeviceToken(token, fetchIdToken(), params)

    suspend fun updateRideRatingByCustomer(token: String, params: HashMap<String, Any>) =
        baseApiService.updateRideRatingByCustomer(token, fetchIdToken(), params)

    suspend fun updateUserProfile(token: String, params: HashMap<String, Any>) =
        baseApiService.updateUserProfile(token, fetchIdToken(), params)

    suspend fun uploadImage(token: String, params: HashMap<String, Any>) =
        baseApiService.uploadImage(token, fetchIdToken(), params)

    suspend fun validateAndCancelRideByUser(token: String, params: HashMap<String, Any>) =
        baseApiService.validateAndCancelRideByUser(token, fetchIdToken(), params)

    /**
     * This needs an existing Firebase user too, so Firebase sign-in must finish before this
     * validation.
     */
    suspend fun validateUserLogin(token: String, params: HashMap<String, Any>) =
        baseApiService.validateUserLogin(token, fetchIdToken(), params)
}
