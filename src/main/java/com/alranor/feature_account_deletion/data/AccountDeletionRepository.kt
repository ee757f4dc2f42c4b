package com.alranor.feature_account_deletion.data

import com.alranor.core.network.ApiResult
import com.alranor.feature_account_deletion.model.ResponseGetUserDeletionStatus
import com.alranor.feature_account_deletion.model.ResponseQueueUserAccountDeletion
import retrofit2.Response

/**
 * Domain-level contract for account deletion operations.
 */
interface AccountDeletionRepository {
    /**
     * Requests account deletion.
     */
    suspend fun requestAccountDeletion(): ApiResult<Response<ResponseQueueUserAccountDeletion>>

    /**
     * Confirms account deletion.
     */
    suspend fun confirmAccountDeletion(): ApiResult<Response<ResponseGetUserDeletionStatus>>
}
