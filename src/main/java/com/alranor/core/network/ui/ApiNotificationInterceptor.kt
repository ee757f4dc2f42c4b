/*
 * Handles a response whose JSON has an apiNotification object. It parses that object with Gson and
 * passes it to NetworkUIManager.showApiNotification with the API name. It then swaps
 * networkReqResp.response for a copy without the apiNotification key. runSync returns false, so
 * NetworkUiInterceptor.runHandlers reports no block and intercept returns the rewritten response
 * at once, without waiting on the semaphore.
 */
package com.alranor.core.network.ui

import com.google.gson.Gson
import com.alranor.core.network.model.ApiNotification
import com.alranor.core.network.responseBodyToString
import kotlinx.coroutines.sync.Semaphore
import app.logging.ChatLogging
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

internal class ApiNotificationInterceptor : SyncGate {

    override suspend fun runSync(responseJson: JSONObject, networkReqResp: NetworkReqResp, networkUIResult: NetworkUIResult, semaphore: Semaphore): Boolean {
        val apiNotification = Gson().fromJson(
            responseJson.getJSONObject("apiNotification").toString(),
            ApiNotification::class.java
        )

        // Show the api notification
        NetworkUIManager.showApiNotification(apiNotification, networkReqResp.apiIdentifier)

        // Build the response
        networkReqResp.response = buildResponse(networkReqResp)

        ChatLogging.logger.log(
            "NetworkUIInterceptor",
            "Network UI Interceptor requested ApiNotification interaction for api=/${networkReqResp.apiIdentifier}"
        )

        // false tells runHandlers the request chain need not wait, so the notification is shown
        // while the call completes.
        return false
    }

    private fun buildResponse(networkReqResp: NetworkReqResp): Response {
        val responseStr = networkReqResp.response.responseBodyToString()
        return if (!responseStr.isNullOrEmpty()) {
            val responseJson = JSONObject(responseStr)
            responseJson.remove("apiNotification")
            // A successful response keeps its code and message. Any other, e.g. a 500, becomes
            // code 3 with a fixed message, while its body is the server JSON minus
            // apiNotification.
            val statusCode = if (networkReqResp.response.isSuccessful)
                networkReqResp.response.code
            else
                3 // status used for a failed request carrying an api notification

            Response.Builder()
                .protocol(networkReqResp.response.protocol)
                .body(
                    responseJson.toString().toResponseBody(NetworkUiInterceptor.JSON_MEDIA_TYPE)
                )
                .request(networkReqResp.request)
                .code(statusCode)
                .message(
                    if (networkReqResp.response.isSuccessful)
                        networkReqResp.response.message
                    else
                        "Request failed with api notification"
                )
                .build()
        } else {
            // A null or empty body leaves the original response as it is.
            networkReqResp.response
        }
    }

    /**
     * NetworkUiInterceptor checks this first and calls runSync only on the first handler for which
     * it is true.
     */
    override fun isSyncRequired(responseJson: JSONObject) = responseJson.has("apiNotification")
}
