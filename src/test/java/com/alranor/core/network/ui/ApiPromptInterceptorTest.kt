package com.alranor.core.network.ui

import com.alranor.core.network.ApiResult
import com.alranor.core.network.RestApiClient
import com.alranor.core.network.prompt.v2.ApiPrompt
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** A server answer with an apiPrompt holds the request until the user acts on the prompt. */
@RunWith(RobolectricTestRunner::class)
class ApiPromptInterceptorTest {
    interface SupportApi {
        @POST("customer/createSupportCase")
        fun createSupportCase(@Body body: Map<String, String>): Call<Map<String, Any>>
    }

    private val server = MockWebServer()
    private val shown = LinkedBlockingQueue<Pair<ApiPrompt, String>>()
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .client(OkHttpClient.Builder()
            .addInterceptor(NetworkUiInterceptor(listOf(ApiPromptInterceptor(), ApiNotificationInterceptor()), emptySet()))
            .build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(SupportApi::class.java)

    init {
        NetworkUIManager.registerPromptHandler(object : ApiPrompt.InteractionHandler {
            override fun showApiPrompt(apiPrompt: ApiPrompt, apiIdentifier: String, onAction: (ApiPrompt.Action, String) -> Unit) {
                shown.put(apiPrompt to apiIdentifier)
            }
        })
        server.enqueue(MockResponse().setBody(
            """{"apiPrompt":{"title":{"value":"Already open"},"message":{"value":"Send anyway?"},"promptToken":"t-1",
               "options":[{"displayText":"Send","action":"reply","promptId":"send"}]}}"""))
    }

    @After
    fun tearDown() = server.shutdown()

    /** Runs the request on its own thread and answers the prompt as the user would, once the request waits. */
    private fun requestAndAnswer(action: ApiPrompt.Action): ApiResult<Map<String, Any>> {
        var result: ApiResult<Map<String, Any>>? = null
        val call = thread {
            result = runBlocking {
                RestApiClient.executeRequest("createSupportCase") { api.createSupportCase(mapOf("subject" to "Late bus")).execute() }
            }
        }
        val (prompt, apiName) = shown.poll(10, TimeUnit.SECONDS)!!
        assertEquals("createSupportCase", apiName)
        while (call.isAlive && call.state != Thread.State.WAITING && call.state != Thread.State.TIMED_WAITING) Thread.sleep(10)
        NetworkUIManager.onPromptCompleted(action, prompt.options[0].promptId, prompt.promptToken, apiName)
        call.join(10_000)
        return result!!
    }

    @Test
    fun replyResendsTheRequestWithThePromptTokenAndId() {
        server.enqueue(MockResponse().setBody("""{"caseId":"c-9"}"""))
        val result = requestAndAnswer(ApiPrompt.Action.reply)
        assertEquals("c-9", (result as ApiResult.Success).data["caseId"])
        server.takeRequest()
        val resent = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals("Late bus", resent.getString("subject"))
        assertEquals("t-1", resent.getString("promptToken"))
        assertEquals("send", resent.getString("promptId"))
    }

    @Test
    fun dismissAbortsTheRequestWithoutResending() {
        assertSame(ApiResult.Aborted, requestAndAnswer(ApiPrompt.Action.dismiss))
        assertEquals(1, server.requestCount)
    }
}
