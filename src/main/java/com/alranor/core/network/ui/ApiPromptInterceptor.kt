/*
 * Handles a response whose JSON has an apiPrompt object. It shows the prompt through
 * NetworkUIManager and returns true, so NetworkUiInterceptor waits for the user. The callback
 * given to showApiPrompt calls handlePromptAction, which stores an ApiPromptReply in the shared
 * NetworkUIResult and releases the shared semaphore. intercept then reads that reply to resend or
 * abort the request.
 */
package com.alranor.core.network.ui

import com.google.gson.Gson
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.core.network.prompt.v2.ApiPromptReply
import kotlinx.coroutines.sync.Semaphore
import app.logging.ChatLogging
import org.json.JSONObject

internal class ApiPromptInterceptor : SyncGate {

    /**
     * With intercept's one-permit semaphore, the acquire below takes the free permit without
     * suspending. intercept's own following acquire is what waits until handlePromptAction
     * releases.
     */
    override suspend fun runSync(responseJson: JSONObject, networkReqResp: NetworkReqResp, networkUIResult: NetworkUIResult, semaphore: Semaphore): Boolean {
        val apiPrompt = Gson().fromJson(
            responseJson.getJSONObject("apiPrompt").toString(),
            ApiPrompt::class.java
        )

        // Show the api prompt
        NetworkUIManager.showApiPrompt(apiPrompt, networkReqResp.apiIdentifier) { action, promptId ->
            handlePromptAction(networkUIResult, apiPrompt, semaphore, action, promptId)
        }

        // Wait for prompt user action
        semaphore.acquire()

        ChatLogging.logger.log(
            "NetworkUIInterceptor",
            "Network UI Interceptor requested ApiPrompt interaction for api=/${networkReqResp.apiIdentifier}"
        )

        // Return true. More sync needed
        return true
    }

    private fun handlePromptAction(networkUIResult: NetworkUIResult, apiPrompt: ApiPrompt, semaphore: Semaphore, action: ApiPrompt.Action, promptId: String) {
        // Set the prompt reply action to notify inside the intercept()
        networkUIResult.apiPromptReply = ApiPromptReply(apiPrompt.promptToken, promptId, action)

        ChatLogging.logger.log(
            "NetworkUIInterceptor",
            "Control returned to Network UI Interceptor"
        )
        semaphore.release()
    }

    override fun isSyncRequired(responseJson: JSONObject) = responseJson.has("apiPrompt")
}
