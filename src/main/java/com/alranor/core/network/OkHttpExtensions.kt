package com.alranor.core.network

import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Extension function for RequestBody to convert it to a UTF-8 string.
 * Used by [LegacyRequestInterceptor] when transforming request bodies.
 */
fun RequestBody.requestBodyToString(): String {
    // Copies the whole body into memory. The body is written again later, when the request is
    // actually sent.
    val buffer = Buffer()
    this.writeTo(buffer)
    return buffer.readUtf8()
}

/**
 * Extension function for Response to retrieve its body as a string.
 * The body is peeked, so the response stays readable.
 */
fun Response.responseBodyToString(): String? =
    if (this.body != null) this.peekBody(Long.MAX_VALUE).string() else null
