package com.alranor.core.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import java.util.zip.GZIPInputStream

/**
 * OkHttp interceptor that transparently:
 * - Compresses outgoing request bodies with GZIP and sets Content-Encoding: gzip.
 * - Accepts gzip responses by setting Accept-Encoding: gzip, and transparently
 *   decompresses the response body if the server sent gzip.
 * Binary image APIs are left untouched.
 *
 * To use:
 *   val client = OkHttpClient.Builder()
 *       .addInterceptor(GzipInterceptor())
 *       .build()
 *
 * @see isBinaryApi
 */

private class GzipRequestBody(
    private val body: RequestBody
) : RequestBody() {
    /**
     * contentLength() is left at the default of -1 because the compressed size is unknown
     * beforehand.
     */
    override fun contentType(): MediaType? = body.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body.writeTo(gzipSink)
        // Closing writes the gzip trailer. Without it the server receives a truncated stream.
        gzipSink.close()
    }
}


class GzipInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url
        val isBinaryApi = isBinaryApi(url.encodedPath)

        val builder = original.newBuilder()

        // Accept gzip responses or ignore given binary responses
        if (!isBinaryApi) {
            // Setting Accept-Encoding by hand stops OkHttp from decompressing transparently, so
            // this interceptor must decompress itself.
            builder.header("Accept-Encoding", "gzip")
        }

        // Compress outgoing body with GZIP if not already compressed
        val originalBody = original.body
        // Bodies that already carry an encoding are sent as they are.
        val alreadyEncoded = original.header("Content-Encoding") != null

        if (!isBinaryApi && originalBody != null && !alreadyEncoded) {
            builder.header("Content-Encoding", "gzip")
                .method(original.method, gzipRequestBody(originalBody))
        }

        val response = chain.proceed(builder.build())

        // Decompress gzip responses
        val contentEncoding = response.header("Content-Encoding")
        // Only gzip is decoded. Any other encoding is returned untouched.
        if (isBinaryApi || contentEncoding == null || !contentEncoding.equals("gzip", ignoreCase = true)) {
            return response
        }

        val responseBody = response.body ?: return response
        // An empty body (HEAD, 204, 304) has no gzip header to read.
        if (responseBody.source().exhausted()) return response
        val src = responseBody.byteStream()
        // The whole response is read into memory as UTF-8 text.
        val decompressed = GZIPInputStream(src).bufferedReader().use { it.readText() }
        val newBody = decompressed.toResponseBody(responseBody.contentType())

        return response.newBuilder()
            .removeHeader("Content-Encoding")
            .body(newBody)
            .build()
    }

    private fun gzipRequestBody(body: RequestBody): RequestBody = GzipRequestBody(body)

    private fun isBinaryApi(str: String): Boolean {
        // Uses the last path segment. For example, "/api/v1/uploadImage" gives "uploadImage",
        // which is binary. A trailing slash gives "", which is not binary.
        val first = str.substringAfterLast('/').split('/').firstOrNull() ?: return false
        val isBinary = binaryApis.contains(first)
        return isBinary
    }

    companion object {

        private val binaryApis = setOf(
            "downloadImage",
            "uploadRawImage",
            "uploadImage",
        )
    }
}
