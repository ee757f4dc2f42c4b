package com.alranor.core.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.alranor.core.network.ui.ApiNotificationInterceptor
import com.alranor.core.network.ui.ApiPromptInterceptor
import com.alranor.core.network.ui.NetworkUiInterceptor
import com.alranor.core.util.AppVersionHelper
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorRepository(
    private val appContext: Context,
    private val debuggable: Boolean,
    private val appName: String,
    private val deviceId: String,
    private val deviceImei: String? = null,
    private val installationId: String,
    private val locale: String
) {
    /**
     * Interceptor component that ensures default headers are attached to every request.
     */
    fun headerInterceptor(): Interceptor = Interceptor { chain ->
        chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .header("x-app-platform", "android")
            .header("x-app-version", AppVersionHelper.getVersionName(appContext))
            .header("x-app-name", appName)
            .header("x-device-id", deviceId)
            .header("x-device-imei", deviceImei ?: "")
            .header("x-installation-id", installationId)
            .header("x-device-locale", locale)
            .build()
            .let { chain.proceed(it) }
    }

    /**
     * Logging component that logs full traffic bodies when debuggable or overridden, and nothing otherwise.
     */
    fun loggingInterceptor(overrideEnabled: Boolean): Interceptor {
        val logging = HttpLoggingInterceptor()
        // The interceptor is always returned. When it is not debuggable and not overridden, it
        // stays in the chain but logs nothing.
        logging.level = if (debuggable || overrideEnabled) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        return logging
    }

    /**
     * Optional Chucker interceptor that surfaces network traffic inside the in-app inspector.
     */
    fun chuckerInterceptor(overrideEnabled: Boolean): Interceptor? {
        // Returns null in non-debuggable builds unless overridden, so callers must skip a null
        // result.
        if (!debuggable && !overrideEnabled) return null
        val collector = ChuckerCollector(appContext)
        return ChuckerInterceptor.Builder(appContext)
            .collector(collector)
            .apply {
                // Body content beyond 250,000 bytes is truncated in the inspector.
                maxContentLength(250_000L)

                // Do not redact any headers.
                redactHeaders(emptySet())

                // Read response bodies even when the app does not consume them
                alwaysReadResponseBody(true)
            }
            .build()
    }

    /**
     * Interceptor to transparently gzip-compress outgoing request bodies
     * and decompress incoming gzip responses.
     */
    fun gzipInterceptor(): GzipInterceptor = GzipInterceptor()

    /**
     * UI-facing interceptor built from the prompt and notification interceptors.
     */
    fun debugInterceptor(excludedAPIs: Set<String>): NetworkUiInterceptor {
        // The excluded API names are passed through unchanged. The prompt interceptor comes before
        // the notification one in the list.
        return NetworkUiInterceptor(
            listOf(
                ApiPromptInterceptor(),
                ApiNotificationInterceptor()
            ),
            excludedAPIs = excludedAPIs
        )
    }
}
