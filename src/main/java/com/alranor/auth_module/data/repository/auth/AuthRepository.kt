/*
 * Contract for the auth calls. A phone or email code request answers with a ResponseOTP whose
 * otpId goes, with the code the user typed, to validateOtp, which gives a ResponseLogin. The
 * login, register and logout calls report through a ResponseCallback and return a Job.
 */
package com.alranor.auth_module.data.repository.auth

import callback.ResponseCallback
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.ResponseOTP
import kotlinx.coroutines.Job

interface AuthRepository {
    suspend fun requestPhoneOtp(phone: String, type: PhoneOTPType, role: String): ResponseOTP

    suspend fun requestEmailOtp(email: String, role: String): ResponseOTP

    suspend fun validateOtp(otpId: String, code: String): ResponseLogin

    fun login(onResponseListener: ResponseCallback<ResponseLogin>): Job

    fun loginWithPinCode(pinCode: String, onResponseListener: ResponseCallback<ResponseLogin>): Job

    fun loginWithRfid(rfid: String?, uid: ByteArray?, onResponseListener: ResponseCallback<ResponseLogin>): Job

    fun register(email: String, password: String, onResponseListener: ResponseCallback<ResponseLogin>): Job

    fun logout(onResponseListener: ResponseCallback<ResponseLogin>): Job
}
