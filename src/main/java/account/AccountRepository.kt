/*
 * Declares two Retrofit POST calls on the deletion endpoints. In each, the role fills the path
 * segment and the token string goes unchanged into the Authorization header. Both are suspend
 * functions that return the raw Response, so callers check the status and read the body
 * themselves.
 */
package account

import com.alranor.feature_account_deletion.model.ResponseGetUserDeletionStatus
import com.alranor.feature_account_deletion.model.ResponseQueueUserAccountDeletion
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend's account deletion endpoints, called with the user's Firebase id token.
 */
interface AccountRepository {
    @POST("{USER_ROLE}/queueUserAccountDeletion")
    suspend fun requestDeletion(
        @Path("USER_ROLE") role: String,
        @Header("Authorization") idToken: String
    ): Response<ResponseQueueUserAccountDeletion>

    /**
     * Posts to getUserDeletionStatus and returns its status answer.
     */
    @POST("{USER_ROLE}/getUserDeletionStatus")
    suspend fun confirmDeletion(
        @Path("USER_ROLE") role: String,
        @Header("Authorization") idToken: String
    ): Response<ResponseGetUserDeletionStatus>
}
