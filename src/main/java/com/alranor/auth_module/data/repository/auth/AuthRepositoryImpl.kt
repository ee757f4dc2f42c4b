package com.alranor.auth_module.data.repository.auth

import callback.ApiCallback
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
    private fun launchWithCallback(
        onResponseListener: ApiCallback,
        action: suspend () -> Any?
    ) = GlobalScope.launch(Dispatchers.Main) {

        // The returned Job is the only handle for cancelling this work, since GlobalScope binds it
        // to no lifecycle.
        withContext(Dispatchers.IO) {
            try {
                val result = action()
                // onSuccess runs inside the try, so an exception thrown by the listener itself is
                // also reported through onFailure.
                withContext(Dispatchers.Main) { onResponseListener.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onResponseListener.onFailure(e.toResponseError()) }
            }
        }
    }

    /**
     * Every failure path reports the original exception wrapped in ResponseException.
     */
    private fun Exception.toResponseError(): ResponseException =
        ResponseException(this)

    override suspend fun requestOtp(
        phone: String?,
        type: PhoneOTPType?,
        code: String?
    ): ResponseOTP {
        // Never throws an Exception: any failure comes back as a FAIL status carrying the wrapped
        // exception, so callers must check the status.
        return try {
            authRemoteDS.requestPhoneOtp(phone,type,code)
        } catch (e: Exception) {
            ResponseOTP(
                data = ResponseOTP.Data(
                    ResponseOTP.OTPResponseStatus.FAIL,
                    null,
                    error = e.toResponseError()
                )
            )
        }
    }

    override suspend fun login(phone: String?, otp: String?): ResponseLogin {
        // Failures are returned as a ResponseLogin holding only the wrapped error, not thrown.
        return try {
            authRemoteDS.loginWithOtp(phone,otp)
        } catch (e: Exception) {
            ResponseLogin(error = e.toResponseError())
        }
    }

    override fun refreshToken(onResponseListener: ApiCallback) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithFirebaseOtp()
    }

    override fun verifyPinCode(
        pinCode: String,
        onResponseListener: ApiCallback
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithPin(pinCode)
    }

    override fun uploadAvatar(
        userId: String?,
        avatar: ByteArray?,
        onResponseListener: ApiCallback
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithRfid(userId, avatar)
    }

    override suspend fun resendOtp(email: String?, code: String?): ResponseOTP {
        // Like requestOtp, errors become a FAIL response instead of propagating.
        return try {
            authRemoteDS.requestEmailOtp(email, code)
        }catch (e: Exception) {
            ResponseOTP(
                data = ResponseOTP.Data(
                    ResponseOTP.OTPResponseStatus.FAIL,
                    null,
                    error = e.toResponseError()
                )
            )
        }
    }

    override fun loginWithEmail(
        email: String,
        password: String,
        onResponseListener: ApiCallback
    ) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithBasic(email, password)
    }

    override fun logout(onResponseListener: ApiCallback) = launchWithCallback(onResponseListener) {
        authRemoteDS.loginWithFirebaseToken()
    }
}
