package backend

import authapi.AuthApi
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.auth_module.data.network.source.RemoteAuthSource
import com.alranor.core.network.ApiHost
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private val server = BackendServer.start()
    private val auth = RemoteAuthSource(
        Retrofit.Builder().baseUrl(ApiHost.url).addConverterFactory(GsonConverterFactory.create())
            .build().create(AuthApi::class.java)
    )

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().l()
    }

    @Test
    fun aCodeLogsInOnlyWhenRightAndOnlyOnce() = runBlocking {
        assertEquals("USER_NOT_FOUND", auth.requestPhoneOtp("+1 555 000 0000", PhoneOTPType.sms, "customer").data?.reason)
        val otpId = auth.requestEmailOtp("Parent@Example.com", "customer").data!!.otpId!!
        val code = server.data.lastCodeSentTo("Parent@Example.com")!!
        val wrong = if (code == "000000") "000001" else "000000"
        assertEquals(401, refused { auth.loginWithOtp(otpId, wrong) })

        val token = auth.loginWithOtp(otpId, code).customToken
        assertEquals(401, refused { auth.loginWithOtp(otpId, code) })
        assertEquals("parent-1", FirebaseAuth.getInstance().k(token).result!!.uid)
        val user = post("customer/validateUserLogin", "{}")
        assertEquals("Pat", user.getJSONObject("data").getString("first_name"))
    }

    @Test
    fun ridesArePagedByTypeSkipAndLimit() {
        assertEquals("kid-1", FirebaseAuth.getInstance().k(runBlocking { auth.loginWithPin("1234") }.customToken).result!!.uid)
        val first = page("future", 0, 7)
        val rest = page("future", 7, 7)
        assertEquals(7, first.length())
        assertTrue(first.getJSONObject(0).getLong("scheduledTimestamp") < first.getJSONObject(6).getLong("scheduledTimestamp"))
        assertEquals(2, rest.length())
        assertEquals(4, page("past", 0, 7).length())
    }

    private suspend fun refused(block: suspend () -> Unit): Int = try {
        block()
        fail("accepted")
        0
    } catch (e: HttpException) {
        e.code()
    }

    private fun page(type: String, skip: Int, limit: Int) =
        post("ride-delivery/customer/getRideList", """{"api":"getRideList","reqObj":{"type":"$type","skip":$skip,"limit":$limit}}""")
            .getJSONObject("data").getJSONArray("rides")

    private fun post(path: String, json: String): JSONObject {
        val idToken = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token!!
        val request = Request.Builder().url(ApiHost.url + path).header("access_token", idToken)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            assertTrue(response.isSuccessful)
            return JSONObject(response.body!!.string())
        }
    }
}
