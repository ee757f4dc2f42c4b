/*
 * Checks how RestApiClient.executeRequest maps responses from a MockWebServer into ApiResult
 * values, and which event it logs through ChatLogging for a success.
 */
package com.alranor.core.network

import app.logging.ChatLogging
import app.logging.Logger
import app.logging.NoOpLogger
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Path

@RunWith(RobolectricTestRunner::class)
class RestApiClientTest {
    interface RideApi {
        /**
         * The role path segment lets the test check that the logged path has it filled in.
         */
        @POST("ride-delivery/{role}/getRide")
        fun getRide(@Path("role") role: String): Call<Map<String, Any>>
    }

    private val server = MockWebServer()
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(RideApi::class.java)

    init {
        // Every logEvent call is recorded as its message and properties.
        ChatLogging.logger = object : Logger {
            override fun logEvent(tag: String, message: String, properties: Map<String, Any?>) {
                events += message to properties
            }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The logger is global, so it goes back to a no-op after each test.
        ChatLogging.logger = NoOpLogger()
    }

    /**
     * runBlocking waits for executeRequest; the block runs the call synchronously.
     */
    private fun getRide() = runBlocking { RestApiClient.executeRequest("getRide") { api.getRide("customer").execute() } }

    @Test
    fun mapsABodyToSuccessAndNamesTheRequestByTheLastPathSegment() {
        server.enqueue(MockResponse().setBody("""{"rideId":"r1"}"""))
        val result = getRide()
        assertEquals("r1", (result as ApiResult.Success).data["rideId"])
        assertEquals("CLIENT_API_REQUEST_SUCCEEDED", events.single().first)
        // The request name is the last path segment, while request_path is the full path with the
        // role filled in.
        assertEquals("getRide", events.single().second["request_name"])
        assertEquals("/ride-delivery/customer/getRide", events.single().second["request_path"])
    }

    @Test
    fun mapsNoContentToEmptyResponse() {
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 maps to the single EmptyResponse object, checked by identity.
        assertSame(ApiResult.EmptyResponse, getRide())
    }

    @Test
    fun mapsAnHttpErrorToErrorWithTheServersMessage() {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"name":"WebError","data":"Not your ride"}"""))
        val exception = (getRide() as ApiResult.Error).exception
        assertEquals(403, exception.statusCode)
        assertTrue(exception.isClientError)
        // The message is the data field of the error body, and 403 counts as a client error.
        assertEquals("Not your ride", exception.message)
    }
}
