/*
 * Adapts a remote auth source to two calling styles. Suspend methods (phone and email OTP
 * requests, OTP validation) call the source directly and turn any Exception into a failed response
 * object instead of throwing. Callback methods (login, PIN, RFID and the rest) go through
 * launchWithCallback, which starts a coroutine in GlobalScope, runs the source call on the IO
 * dispatcher and reports onSuccess or onFailure on the main dispatcher. Every caught Exception is
 * wrapped in ResponseException, so callers see one error type either way.
 */
package com.alranor.auth_module.data.repository.auth

import callback.ResponseCallback
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.ResponseOTP
import com.alranor.auth_module.data.network.source.RemoteAuthSource
import com.alranor.core.network.ResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(private val authRemoteDS: RemoteAuthSource) : AuthRepository{

    // Runs the action on IO and hands its result or error to the listener on the main thread.
    private fun <T> launchWithCallback(
        onResponseListener: ResponseCallback<T>,
        action: suspend () -> T
    ) = GlobalScope.launch(Dispatchers.Main) {

        // The launch starts on Main, but the action and its try run on IO; each listener call hops
        // back to Main, so listeners may touch UI state. The returned Job belongs to GlobalScope
        // rather than any caller scope, so cancelling it is up to the caller.
        withContext(Dispatchers.IO) {
            try {
                val result = action()
                // onSuccess sits inside the try, so an Exception thrown by the listener itself is
                // caught and then reported through onFailure.
                withContext(Dispatchers.Main) { onResponseListener.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onResponseListener.onFailure(e.toResponseError()) }
            }
        }
    }

    private fun Exception.toResponseError(): ResponseException =
        ResponseException(this)

    override suspend fun requestPhoneOtp(
        phone: String,
        type: PhoneOTPType,
        role: String
    ): ResponseOTP {
        return try {
            authRemoteDS.requestPhoneOtp(phone,type,role)
        } catch (e: Exception) {
            // Failure is returned, not thrown: status FAIL, a null second field, and the wrapped
            // exception.
            ResponseOTP(
                data = ResponseOTP.Data(
                    ResponseOTP.OTPResponseStatus.FAIL,
                    null,
                    exception = e.toResponseError()
                )
            )
        }
    }

    override suspend fun validateOtp(otpId: String, code: String): ResponseLogin {
        return try {
            authRemoteDS.loginWithOtp(otpId,code)
        } catch (e: Exception) {
            // Only exception is set; the other fields fall back to their declared defaults.
            ResponseLogin(exception = e.toResponseError())
        }
    }

    override fun login(onResponseListener: ResponseCallback<ResponseLogin>) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithFirebaseOtp()
    }

    override fun loginWithPinCode(
        pinCode: String,
        onResponseListener: ResponseCallback<ResponseLogin>
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithPin(pinCode)
    }

    override fun loginWithRfid(
        rfid: String?,
        uid: ByteArray?,
        onResponseListener: ResponseCallback<ResponseLogin>
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithRfid(rfid, uid)
    }

    override suspend fun requestEmailOtp(email: String, role: String): ResponseOTP {
        return try {
            authRemoteDS.requestEmailOtp(email, role)
        }catch (e: Exception) {
            ResponseOTP(
                data = ResponseOTP.Data(
                    ResponseOTP.OTPResponseStatus.FAIL,
                    null,
                    exception = e.toResponseError()
                )
            )
        }
    }

    override fun register(
        email: String,
        password: String,
        onResponseListener: ResponseCallback<ResponseLogin>
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithBasic(email, password)
    }

    override fun logout(onResponseListener: ResponseCallback<ResponseLogin>) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithFirebaseToken()
    }
}
