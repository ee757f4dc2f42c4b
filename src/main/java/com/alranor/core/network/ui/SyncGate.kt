package com.alranor.core.network.ui

import kotlinx.coroutines.sync.Semaphore
import org.json.JSONObject

internal interface SyncGate {

    fun isSyncRequired(responseJson: JSONObject): Boolean

    /**
     * Runs as a suspend function; true means the request chain waits on the semaphore for the
     * user's action.
     */
    suspend fun runSync(
        responseJson: JSONObject,
        networkReqResp: NetworkReqResp,
        networkUIResult: NetworkUIResult,
        semaphore: Semaphore
    ): Boolean
}
