/*
 * Builds one OkHttpClient at construction, with 60-second connect, read and write timeouts and an
 * ordered chain of application interceptors. Requests pass the legacy body rewrite, the UI prompt
 * interceptor, headers, gzip, Datadog, logging and optional Chucker, then caller-supplied
 * interceptors last. DeveloperSettings flags, when given, decide the debug interceptors; otherwise
 * the developer-mode lambda does.
 */
package com.alranor.core.network

import datadog.AuthRepository
import m5.DeveloperSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientProvider(
    private val interceptorRepository: InterceptorRepository,
    private val datadogRepository: AuthRepository,
    private val settings: DeveloperSettings?,
    private val customInterceptors: List<Interceptor> = emptyList(),
    private val isDeveloperModeEnabled: () -> Boolean
) {
    /**
     * Built during construction, so the developer-mode lambda is read once and later toggles don't
     * affect this client.
     */
    val okHttpClient = createOkHttpClient()

    private fun createInterceptors(): MutableList<Interceptor> {
        val allInterceptors = mutableListOf<Interceptor>()
        // Must come before gzip, because the legacy rewrite parses the body as JSON and would fail
        // on compressed bytes.
        allInterceptors.add(LegacyRequestInterceptor())
        allInterceptors.add(interceptorRepository.debugInterceptor(debugExcludedApis))
        allInterceptors.add(interceptorRepository.headerInterceptor())
        allInterceptors.add(interceptorRepository.gzipInterceptor())
        allInterceptors.add(datadogRepository.datadogInterceptor())
        addDebugInterceptors(allInterceptors, isDeveloperModeEnabled())
        allInterceptors.addAll(customInterceptors)

        return allInterceptors
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        createInterceptors().forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    /**
     * Adds the logging and Chucker interceptors.
     *
     * When a [DeveloperSettings] instance is provided, its [isLoggingEnabled] and
     * [isChuckerEnabled] flags decide whether body logging is enabled and whether the
     * Chucker interceptor is added.
     *
     * If [settings] is `null` both flags fall back to [defaultEnabled].
     */
    private fun addDebugInterceptors(list: MutableList<Interceptor>, defaultEnabled: Boolean) {
        // For example, settings with isLoggingEnabled false give the NONE level unless the build
        // is debuggable, whatever developer mode says.
        val loggingEnabled = settings?.isLoggingEnabled ?: defaultEnabled
        val chuckerEnabled = settings?.isChuckerEnabled ?: defaultEnabled

        list.add(interceptorRepository.loggingInterceptor(loggingEnabled))
        // Null when neither debuggable nor enabled, so nothing is added.
        val chuckerInterceptor = interceptorRepository.chuckerInterceptor(chuckerEnabled)
        if (chuckerInterceptor != null) {
            list.add(chuckerInterceptor)
        }
    }

    companion object {
        private val debugExcludedApis = setOf(
            "getVehicleInspectionConfigWithPrompt",
            "getEndOfDayInspectionConfig"
        )
    }
}
