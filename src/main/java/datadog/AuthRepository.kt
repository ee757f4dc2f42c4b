package datadog

import okhttp3.Interceptor

/**
 * Hands HttpClientProvider the interceptor that reports HTTP calls to Datadog. No Datadog tracing
 * runs in this build, so each request passes through unchanged.
 */
class AuthRepository {
    fun datadogInterceptor(): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}
