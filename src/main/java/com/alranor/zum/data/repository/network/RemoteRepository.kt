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
import app.logging.ChatLogging

/**
 * Wraps each endpoint of the authenticated source in a background request whose outcome reaches an
 * ApiCallback. The returned Job lets the caller cancel it.
 */
class RemoteRepository(private val remoteSource: AuthenticatedApiSource) {

    private val guestRole: String = guestName

    // Runs the request in the background and delivers the result to the listener on the main thread.
    private fun launchRequest(
        onResponseListener: ApiCallback,
        block: suspend () -> ApiResult<Map<String, Any>>
    ): Job {
        // The shared tag is copied into a local before launching, so the coroutine logs with this
        // value even if LogTag.tag is reassigned later.
        LogTag.tag = "DataRepositoryImpl"
        val tag = LogTag.tag
        // GlobalScope ties the request to no lifecycle. It keeps running after the caller goes
        // away unless the returned Job is cancelled.
        return GlobalScope.launch {
            val response = RestApiClient.executeRequest(tag = tag!!) { block() }
            withContext(Dispatchers.Main) {
                try {
                    when (response) {
                        is ApiResult.Success -> onResponseListener.onSuccess(response.data)
                        is ApiResult.Error -> onResponseListener.onError(response.exception)
                    }
                } catch (e: Exception) {
                    ChatLogging.getInstance().logError("DataRepositoryImpl", "Exception in handling response of API $tag", e)
                }
            }
        }
    }

    /**
     * RoleNameResolver.roleName is read inside the block, so the role sent is the one current when
     * the request runs, not when this method was called.
     */
    fun fetchProfile(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedA(RoleNameResolver.roleName, body) }
    }

    fun fetchOrders(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedB(RoleNameResolver.roleName, body) }
    }

    fun fetchProducts(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedC(RoleNameResolver.roleName, body) }
    }

    fun fetchCart(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedD(RoleNameResolver.roleName, body) }
    }

    fun fetchSettings(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedF(RoleNameResolver.roleName, body) }
    }

    fun fetchAddresses(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedH(RoleNameResolver.roleName, body) }
    }

    fun fetchPayments(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedI(RoleNameResolver.roleName, body) }
    }

    /**
     * Sends the given role's enum name instead of the resolved role name.
     */
    fun fetchByRole(role: UserRole, body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedG(role.name, body) }
    }

    fun fetchNotices(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedJ(RoleNameResolver.roleName, body) }
    }

    fun fetchReviews(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedK(RoleNameResolver.roleName, body) }
    }

    fun fetchCoupons(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedL(RoleNameResolver.roleName, body) }
    }

    fun fetchGuestProfile(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedM(RoleNameResolver.roleName, body) }
    }

    /**
     * Always sends the fixed guest name through forwardRequest, whatever role RoleNameResolver
     * currently reports.
     */
    fun fetchGuestData(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.forwardRequest(guestName, body) }
    }

    fun fetchWishlist(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedO(RoleNameResolver.roleName, body) }
    }

    fun fetchFavorites(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedP(RoleNameResolver.roleName, body) }
    }

    fun fetchHistory(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedQ(RoleNameResolver.roleName, body) }
    }

    fun fetchStores(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedR(RoleNameResolver.roleName, body) }
    }

    fun fetchBanners(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedS(RoleNameResolver.roleName, body) }
    }

    fun fetchFaqs(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedT(RoleNameResolver.roleName, body) }
    }

    fun fetchSupport(body: HashMap<String, Any>, onResponseListener: ApiCallback): Job {
        return launchRequest(onResponseListener) { remoteSource.submitAuthorizedU(RoleNameResolver.roleName, body) }
    }

    companion object {
        private const val guestName = "guest"
    }

}
