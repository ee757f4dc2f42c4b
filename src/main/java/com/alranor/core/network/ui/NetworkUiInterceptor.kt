/*
 * Wraps each OkHttp call and lets SyncGate handlers hold it on a user prompt. intercept sends the
 * request and hands the response to runHandlers; a true result makes intercept suspend on a shared
 * one-permit semaphore until the prompt callback releases it. resolvePrompt then either resends
 * the request with the prompt reply or builds a code 1 abort response. The loop repeats while
 * replies keep bringing prompts. Because intercept runs in runBlocking, the OkHttp thread stays
 * blocked throughout.
 */
package com.alranor.core.network.ui

import com.google.gson.Gson
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.core.network.prompt.v2.ApiPromptReply
import com.alranor.core.network.requestBodyToString
import com.alranor.core.network.responseBodyToString
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import app.logging.ChatLogging
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

// NetworkUIInterceptor intercepts server requests / responses to detect ApiPrompt payloads
// and wait for users to interact with them.
class NetworkUiInterceptor internal constructor(private val handlers: List<SyncGate>, val excludedAPIs: Set<String>) : Interceptor {

    // ------------------------------------------------------------------ //
    // Main intercept
    // ------------------------------------------------------------------ //

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()
        // The last path segment is the API name matched against excludedAPIs.
        val apiName = request.url.encodedPath.split("/").last()

        // If excluded intercept only sends response back
        if (excludedAPIs.contains(apiName)) {
            // E.g. path /v1/chat/send gives apiName send; if send is in excludedAPIs, the request
            // passes straight through with no handler run.
            return@runBlocking chain.proceed(request)
        }

        // This first call is outside the try, so its IOException reaches the caller directly. The
        // stored request stays the original one and is used later to build reply requests.
        var networkReqResp = NetworkReqResp(apiName, request, proceedWith(chain, request))

        try {
            // One permit: the handler's acquire in runSync takes it, so the next acquire in this
            // method suspends until the prompt callback releases it.
            val semaphore = Semaphore(1)
            val networkUIResult = NetworkUIResult()

            // Check if the first api response has prompt
            // If no prompt return response else wait for sync
            if (!runHandlers(networkReqResp, networkUIResult, semaphore)) {
                return@runBlocking networkReqResp.response
            }

            // Wait for sync until request is block
            semaphore.acquire()

            while (true) {
                // Pause for server response
                val previousResponse = networkReqResp.response
                networkReqResp.response = resolvePrompt(chain, networkReqResp, networkUIResult)
                // Only a reply brings a new network response, so the old one is closed. On
                // dismiss, the abort response from buildResponse carries the old response's body,
                // so that body stays open.
                if (networkUIResult.apiPromptReply?.action == ApiPrompt.Action.reply) {
                    previousResponse.close()
                }
                // Release server response received
                semaphore.release()

                // 1 marks a request aborted by the user
                if (networkReqResp.response.code == 1) {
                    ChatLogging.logger.log(
                        "NetworkUIInterceptor",
                        "Network UI Interceptor continuing because api=/$apiName was aborted by user"
                    )
                    // The code 1 response from resolvePrompt is returned as it is.
                    break
                }

                // A resent request may get another prompt; the next acquire waits for the user
                // again, and the loop repeats with the new reply.
                if (runHandlers(networkReqResp, networkUIResult, semaphore)) {
                    // Prompt found again after ReplyPrompt acted on, wait again
                    semaphore.acquire()
                    continue
                }
                break
            }

            return@runBlocking networkReqResp.response
        } catch (e: IOException) {
            // Network failures are rethrown so OkHttp callers see them as usual. Other exceptions,
            // e.g. a JSONException from a non-JSON request body in buildReplyRequest, become a
            // code 2 response built from the latest response held.
            throw e
        } catch (e: Exception) {
            ChatLogging.logger.logException(
                "NetworkUIInterceptor",
                message = "Network UI Interceptor encountered exception: ${e.javaClass.name}",
                throwable = e,
                params = mapOf("api" to apiName)
            )
            networkReqResp.response =
                buildResponse(
                    2, // status used for a request that hit an exception
                    "Request encountered an exception: ${e.javaClass.name}",
                    networkReqResp
                )
            return@runBlocking networkReqResp.response
        }
    }

    // ------------------------------------------------------------------ //
    // Helpers
    // ------------------------------------------------------------------ //

    private fun proceedWith(chain: Interceptor.Chain, request: Request): Response =
        chain.proceed(request.newBuilder().build())

    private fun resolvePrompt(
        chain: Interceptor.Chain,
        networkReqResp: NetworkReqResp,
        networkUIResult: NetworkUIResult
    ): Response {
        // A null reply leaves the current response unchanged. A reply action resends the original
        // request with prompt data, and any other action yields the synthetic code 1 response.
        return networkUIResult.apiPromptReply?.let { reply ->
            if (reply.action == ApiPrompt.Action.reply) {
                ChatLogging.logger.log(
                    "NetworkUIInterceptor",
                    "Network UI Interceptor received ApiPrompt reply action for api=/${networkReqResp.apiIdentifier}"
                )
                proceedWith(chain, buildReplyRequest(networkReqResp.request, reply))
            } else {
                ChatLogging.logger.log(
                    "NetworkUIInterceptor",
                    "Network UI Interceptor received ApiPrompt dismiss action for api=/${networkReqResp.apiIdentifier}"
                )
                buildResponse(1, "Request aborted by user", networkReqResp)
            }
        } ?: networkReqResp.response
    }

    private suspend fun runHandlers(networkReqResp: NetworkReqResp, networkUIResult: NetworkUIResult, semaphore: Semaphore): Boolean {
        // Reset action result state
        networkUIResult.reset()

        val responseStr = networkReqResp.response.responseBodyToString()
        // A null, blank or non-JSON body gives false, so the response passes on untouched.
        networkUIResult.blockRequestChain = if (!responseStr.isNullOrBlank()) {
            val responseJson = try {
                JSONObject(responseStr)
            } catch (e: Exception) {
                null // not valid JSON, skip
            }
            // The order of the handlers list decides which handler runs when a body has both
            // apiPrompt and apiNotification; only the first match runs.
            responseJson?.let { json ->
                handlers.firstOrNull { it.isSyncRequired(json) }?.runSync(
                    json, networkReqResp, networkUIResult, semaphore
                )
            } ?: false
        } else {
            false
        }

        return networkUIResult.blockRequestChain
    }

    private fun buildReplyRequest(request: Request, apiPromptReply: ApiPromptReply): Request {
        val requestStr = request.body?.requestBodyToString()
        // An existing JSON body gains promptToken and promptId but not the action. An empty body
        // is replaced by the whole ApiPromptReply serialized by Gson.
        val requestJson = if (!requestStr.isNullOrEmpty()) {
            JSONObject(requestStr).apply {
                put("promptToken", apiPromptReply.promptToken)
                put("promptId", apiPromptReply.promptId)
            }
        } else JSONObject(Gson().toJson(apiPromptReply))

        // The request is always sent as a POST with a JSON body, whatever the original method was.
        return request.newBuilder()
            .post(requestJson.toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()
    }

    /**
     * Copies the protocol and body from the current response and the stored request. Only the code
     * and message are new, e.g. 1 for a dismiss and 2 for an exception.
     */
    private fun buildResponse(
        statusCode: Int, statusMesg: String, networkReqResp: NetworkReqResp): Response =
        Response.Builder()
            .protocol(networkReqResp.response.protocol)
            .body(networkReqResp.response.body)
            .request(networkReqResp.request)
            .code(statusCode)
            .message(statusMesg)
            .build()

    companion object {
        // Also used by ApiNotificationInterceptor for its rewritten body.
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
