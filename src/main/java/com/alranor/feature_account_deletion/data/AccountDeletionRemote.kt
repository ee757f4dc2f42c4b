/*
 * Sends an account deletion request and a deletion status check for a fixed role, each with the
 * current Firebase user's ID token. Both calls fetch the token, then call the repository. Any
 * thrown Exception, including a token failure, becomes ApiResult.Error wrapping a
 * ResponseException.
 */
package com.alranor.feature_account_deletion.data

import account.AccountRepository
import com.google.firebase.auth.FirebaseAuth
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ResponseException
import com.alranor.feature_account_deletion.model.ResponseGetUserDeletionStatus
import com.alranor.feature_account_deletion.model.ResponseQueueUserAccountDeletion
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AccountDeletionRemote(
    private val repo: AccountRepository,
    private val role: String,
) : AccountDeletionRepository {

    override suspend fun requestAccountDeletion(): ApiResult<Response<ResponseQueueUserAccountDeletion>> = runCatchingResponse {
        repo.requestDeletion(role, awaitIdToken())
    }

    override suspend fun confirmAccountDeletion(): ApiResult<Response<ResponseGetUserDeletionStatus>> = runCatchingResponse {
        repo.confirmDeletion(role, awaitIdToken())
    }

    private suspend fun <T> runCatchingResponse(block: suspend () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (ex: Exception) {
        ApiResult.Error(ex.wrapException())
    }

    /**
     * Bridges the Firebase token task to a suspend call; getIdToken(false) reuses the cached token
     * unless it has expired. With no signed-in user it resumes with a plain Exception, and the
     * safe calls then add no listener.
     */
    private suspend fun awaitIdToken(): String =
        suspendCoroutine { continuation ->
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser == null) {
                continuation.resumeWithException(Exception())
            }
            currentUser?.getIdToken(false)
                ?.addOnSuccessListener { continuation.resume(checkNotNull(it.token)) }
                ?.addOnFailureListener(continuation::resumeWithException)
        }

    private fun java.lang.Exception.wrapException(): ResponseException {
        return ResponseException(this)
    }
}
