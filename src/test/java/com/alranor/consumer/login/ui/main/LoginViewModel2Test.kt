/*
 * Checks that LoginViewModel2 turns a refused phone code request into an error state carrying the
 * server's message. It runs against an in-memory AuthRepository that logs each request and returns
 * preset answers, a delegate that records the tokens it is asked to authenticate with, and a
 * session provider fixed to the customer role.
 */
package com.alranor.consumer.login.ui.main

import android.app.Activity
import callback.ResponseCallback
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.ResponseOTP
import com.alranor.auth_module.data.repository.auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zensavia.AuthSessionProvider

@RunWith(RobolectricTestRunner::class)
class LoginViewModel2Test {

    private val context = RuntimeEnvironment.getApplication()

    /** Answers as the backend would: one code id per request, one token per accepted code. */
    private class Backend : AuthRepository {
        // Each call appends a text naming the request and its arguments, in call order.
        val requests = mutableListOf<String>()
        // Defaults answer with success; a test replaces them before acting.
        var otpAnswer = ResponseOTP(ResponseOTP.Data(ResponseOTP.OTPResponseStatus.SUCCESS, "otp-1"))
        var loginAnswer = ResponseLogin(customToken = "token-1")

        override suspend fun requestPhoneOtp(phone: String, type: PhoneOTPType, role: String): ResponseOTP {
            requests += "phone:$phone:$type:$role"
            return otpAnswer
        }

        override suspend fun requestEmailOtp(email: String, role: String): ResponseOTP {
            requests += "email:$email:$role"
            return otpAnswer
        }

        override suspend fun validateOtp(otpId: String, code: String): ResponseLogin {
            requests += "otp:$otpId:$code"
            return loginAnswer
        }

        // Callback-based calls are not used here and return a new Job without calling back.
        override fun login(onResponseListener: ResponseCallback<ResponseLogin>) = Job()
        override fun loginWithPinCode(pinCode: String, onResponseListener: ResponseCallback<ResponseLogin>) = Job()
        override fun loginWithRfid(rfid: String?, uid: ByteArray?, onResponseListener: ResponseCallback<ResponseLogin>) = Job()
        override fun register(email: String, password: String, onResponseListener: ResponseCallback<ResponseLogin>) = Job()
        override fun logout(onResponseListener: ResponseCallback<ResponseLogin>) = Job()
    }

    private val backend = Backend()
    private val signedInWith = mutableListOf<String>()
    private val delegate = object : LoginDelegate {
        override suspend fun authenticate(customToken: String): LoginDelegate.LoginResult {
            // Each token the view model passes is recorded; the result always reports success.
            signedInWith += customToken
            return LoginDelegate.LoginResult.Success(Activity::class.java)
        }
    }
    private val viewModel = LoginViewModel2(
        backend, context, delegate, object : AuthSessionProvider {
            override fun getSession(): () -> String = { "customer" }
        }, Dispatchers.Unconfined
    )

    @Test
    fun aRefusedCodeRequestShowsTheServerMessage() {
        // A FAIL status with no code id and a message.
        backend.otpAnswer = ResponseOTP(ResponseOTP.Data(ResponseOTP.OTPResponseStatus.FAIL, null, message = "Unknown number"))

        viewModel.onEvent(LoginAction.SendPhone("(555) 123-4567", PhoneOTPType.sms))

        // The cast fails the test unless the state is an Error.
        assertEquals("Unknown number", (viewModel.state.value as LoginEvent.Error).msg)
    }
}
