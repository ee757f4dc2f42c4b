package com.alranor.core.network

import app.logging.ChatLogging
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * OkHttp Interceptor that transforms legacy request format.
 * Converts { api, reqObj } request body to just the reqObj content.
 */
class LegacyRequestInterceptor : Interceptor {
    
    companion object {
        private const val TAG = "LegacyRequestInterceptor"
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // Transform request body if it has legacy format
        val transformedRequest = originalRequest.body?.let { body ->
            val transformedBody = transformLegacyRequest(body, originalRequest.url)
            // transformLegacyRequest returns the same instance when nothing changed, so this
            // reference check detects a rewrite. A rebuilt request is always sent as POST.
            if (transformedBody != body) {
                originalRequest.newBuilder()
                    .post(transformedBody)
                    .build()
            } else {
                originalRequest
            }
        } ?: originalRequest
        
        return chain.proceed(transformedRequest)
    }
    
    private fun transformLegacyRequest(body: RequestBody, url: HttpUrl): RequestBody {
        return try {
            val bodyString = body.requestBodyToString()
            if (bodyString.isBlank()) return body
            
            val jsonObject = JSONObject(bodyString)
            
            // Check if it has "reqObj" field (legacy format)
            if (jsonObject.has("reqObj")) {
                // Handles reqObj as a nested object or as a JSON string. For example,
                // {"api":"x","reqObj":{"a":1}} becomes {"a":1}. A non-JSON string throws and falls
                // to the catch.
                val reqObjString = jsonObject.get("reqObj").toString()
                val transformedJsonObject = JSONObject(reqObjString)

                ChatLogging.logger.info(TAG, "Transformed Request Body for ${jsonObject.optString("api", "unknown")} API")
                
                // Create new RequestBody with transformed content
                transformedJsonObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            } else {
                // Not a legacy format, return original
                body
            }
        } catch (e: Exception) {
            // If transformation fails, log and return original
            ChatLogging.logger.error(TAG, "Failed to transform legacy request for $url", e)
            // Any failure, including a body that is not JSON, sends the original body unchanged.
            body
        }
    }
}
