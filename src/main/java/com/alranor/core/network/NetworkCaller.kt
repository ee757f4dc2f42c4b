/*
 * Runs a Retrofit call and turns its outcome into an ApiResult, logging one event per request.
 * executeRequest runs the supplied block and takes a request name and path from the raw request
 * URL. It collects any x-source response headers into the logged properties. It then picks
 * Success, EmptyResponse, Aborted or Error from the status code and body. Thrown failures become
 * Error results after logging, except cancellation, which is logged and then rethrown.
 */
package com.alranor.core.network

import app.logging.ChatLogging
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response

object RestApiClient {
    private val sourceHeaders = setOf("x-source")

    /**
     * Catching Throwable turns every failure except coroutine cancellation into an ApiResult;
     * cancellation is logged and then rethrown to the caller.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun <T> executeRequest(url: String, block: suspend () -> Response<T>): ApiResult<T> {
        // These defaults reach the catch block when block() throws before a response exists, so
        // such failures log the raw url as both name and path, with code 0.
        var requestName = url
        var requestPath = url
        var code = 0
        val headerKeyValues = mutableMapOf<String, String?>()

        return try {
            val response: Response<T> = block()
            code = response.code()
            requestPath = response.raw().request?.url?.encodedPath ?: ""
            // Takes the last non-empty path segment, so the path /v1/chat/messages/ gives
            // messages; an empty or missing path falls back to the url.
            requestName = requestPath.split("/").lastOrNull { it.isNotEmpty() } ?: url

            // Header names are matched case-insensitively but keep their original casing in the
            // key, so X-Source is stored as header_X-Source.
            response.headers().forEach { (name, value) ->
                if (name.lowercase() in sourceHeaders) {
                    headerKeyValues["header_$name"] = value
                }
            }

            val propertiesMap = mapOf(
                "request_name" to requestName,
                "request_path" to requestPath,
                "code" to code,
            ) + headerKeyValues

            if (response.isSuccessful) {
                val data = response.body()
                // A 204 is reported as EmptyResponse even if a body object was parsed, and so is
                // any successful response with a null body.
                if (data != null && code != 204) {
                    ChatLogging.logger.logEvent(
                        "RestApiClient",
                        "CLIENT_API_REQUEST_SUCCEEDED",
                        propertiesMap,
                    )

                    ApiResult.Success(data = data)
                } else {
                    ChatLogging.logger.logEvent(
                        "RestApiClient",
                        "CLIENT_API_REQUEST_SUCCEEDED",
                        propertiesMap,
                    )
                    ApiResult.EmptyResponse
                }
            } else {
                // code 1 marks a request aborted by the user
                if (code == 1) {
                    ChatLogging.logger.logEvent(
                        "RestApiClient",
                        "CLIENT_API_REQUEST_ABORTED_BY_USER",
                        propertiesMap,
                    )
                    ApiResult.Aborted
                } else {
                    // code 2 carries an exception message instead of an HTTP error
                    val exception = ResponseException(
                        if (code == 2) {
                            Exception(response.message() ?: "Request encountered an exception")
                        } else {
                            // Any other unsuccessful code, such as 404, is wrapped as an
                            // HttpException that keeps the response.
                            HttpException(response)
                        },
                        url,
                    )

                    exception.logException("RestApiClient", "CLIENT_API_REQUEST_FAILED", propertiesMap)
                    ApiResult.Error(exception = exception)
                }
            }
        } catch (t: Throwable) {
            val propertiesMap = mapOf(
                "request_name" to requestName,
                "request_path" to requestPath,
                "code" to code,
            ) + headerKeyValues

            val exception = ResponseException(t, url)

            // Cancellation is logged as canceled instead of failed, and is then rethrown so the
            // caller's coroutine stays cancelled.
            if (t is CancellationException) {
                ChatLogging.logger.logEvent(
                    "RestApiClient",
                    "CLIENT_API_REQUEST_CANCELED",
                    propertiesMap,
                )
                throw t
            } else {
                exception.logException(
                    tag = "RestApiClient",
                    message = "CLIENT_API_REQUEST_FAILED",
                    attributes = propertiesMap,
                )
            }
            ApiResult.Error(exception = exception)
        }
    }
}
