/*
 * Runs each call of AuthenticatedApiSource in a fire-and-forget coroutine and hands the outcome to
 * an ApiCallback. Every public method builds a suspend lambda that calls one endpoint with a role
 * string and the caller's body map, then passes it to launchRequest. launchRequest runs the lambda
 * through RestApiClient.executeRequest off the main thread, then switches to Dispatchers.Main to
 * call onSuccess or onError. Most methods read the role from RoleNameResolver when the request
 * runs; fetchByRole uses the given UserRole's name and fetchGuestData the fixed guest constant.
 * Each method returns the launched Job so the caller can cancel it.
 */
package com.alranor.zum.data.repository.network

import com.alranor.core.network.ApiResult
import com.alranor.core.network.RestApiClient
import com.alranor.core.util.LogTag
import com.alranor.zum.data.firebase.UserRole
import com.alranor.zum.data.network.ApiCallback
import com.alranor.zum.data.network.RoleNameResolver
import com.alranor.zum.data.network.source.AuthenticatedApiSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.logging.ChatLogging

class RemoteRepository(private val remoteSource: AuthenticatedApiSource) {

    /**
     * Holds the same string as the companion's guestName constant.
     */
    private val guestRole: String = guestName

    // Runs the request in the background and delivers the result to the listener on the main thread.
    private fun <T> launchRequest(
        onResponseListener: ApiCallback<*>,
        block: suspend () -> Response<T>
    ): Job {
        // The tag is written to the shared LogTag and then copied into a local, so the coroutine
        // logs with this value even if LogTag.tag is reassigned while the request is running.
        LogTag.tag = "DataRepositoryImpl"
        val tag = LogTag.tag
        // GlobalScope ties the job to no lifecycle and starts it on Dispatchers.Default. Only the
        // returned Job can cancel it, so a listener can still be called after its screen is gone
        // unless the caller cancels.
        return GlobalScope.launch {
            // The block is only invoked inside executeRequest, so the endpoint call and any role
            // lookup in it happen on the background thread, not at the call site.
            val response = RestApiClient.executeRequest(tag!!) { block() }
            // The result is classified in the background, but the listener is called on the main
            // thread, so callbacks may touch UI directly.
            withContext(Dispatchers.Main) {
                // An exception thrown from inside onSuccess or onError is caught and logged here,
                // so it neither reaches the caller nor fails the coroutine.
                try {
                    // Any ApiResult that is neither Success nor Error falls to the else branch,
                    // and then the listener is not called at all.
                    when (response) {
                        // Each caller's callback takes the type its endpoint returns.
                        is ApiResult.Success -> (onResponseListener as ApiCallback<Any?>).onSuccess(response.data)
                        is ApiResult.Error -> onResponseListener.onError(response.exception)
                        else -> Unit
                    }
                } catch (e: Exception) {
                    // The log entry carries the request's tag, so a failing callback can be traced
                    // back to its request.
                    ChatLogging.getInstance().logError("DataRepositoryImpl", "Exception in handling response of API $tag", e)
                }
            }
        }
    }

    /**
     * RoleNameResolver.INSTANCE.roleName is read inside the block, so the role sent is the one current when
     * the request runs, not when this method was called.
     */
    fun fetchProfile(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.approveAPIMutualApprovalRequest(RoleNameResolver.INSTANCE.roleName, body) }
    }

    /**
     * Like every role-based method below, this sends the current resolver role; the endpoint it
     * calls is the remoteSource method named in the lambda, whatever the method's own name.
     */
    fun fetchOrders(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.createDeviceToken(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchProducts(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.createSupportCase(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchCart(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.dismissRideRatingScreen(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchSettings(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.getIndexOfTimestamp(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchAddresses(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.getRiderAttendanceConfig(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchPayments(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.getRidesForRatingByCustomer(RoleNameResolver.INSTANCE.roleName, body) }
    }

    /**
     * The role is the enum constant's name as the caller passes it, for example a constant
     * declared as GUEST is sent as "GUEST", and RoleNameResolver is not consulted.
     */
    fun fetchByRole(role: UserRole, body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.getRideList(role.name, body) }
    }

    fun fetchNotices(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.getRouteTraces(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchReviews(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.onPollPromptAction(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchCoupons(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.processDeeplinkClick(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchGuestProfile(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.processUserLogout(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchGuestData(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        // Always sends the guest constant, whatever role RoleNameResolver currently holds.
        return launchRequest(onResponseListener) { remoteSource.resetPasswordByEmail(guestName, body) }
    }

    fun fetchWishlist(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.submitDistrictParentFeedback(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchFavorites(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.updateDeviceToken(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchHistory(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.updateRideRatingByCustomer(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchStores(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.updateUserProfile(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchBanners(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.uploadImage(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchFaqs(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.validateAndCancelRideByUser(RoleNameResolver.INSTANCE.roleName, body) }
    }

    fun fetchSupport(body: HashMap<String, Any>, onResponseListener: ApiCallback<*>): Job {
        return launchRequest(onResponseListener) { remoteSource.validateUserLogin(RoleNameResolver.INSTANCE.roleName, body) }
    }

    companion object {
        /**
         * Compile-time constant read by guestRole and by fetchGuestData.
         */
        private const val guestName = "guest"
    }

}
