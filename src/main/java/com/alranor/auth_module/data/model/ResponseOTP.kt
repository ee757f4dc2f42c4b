package com.alranor.auth_module.data.model

import com.alranor.core.network.ResponseException

/**
 * The answer to a code request: the id of the issued code, or why none was issued.
 */
data class ResponseOTP(val data: Data? = null) {

    data class Data(
        val status: OTPResponseStatus = OTPResponseStatus.FAIL,
        val otpId: String? = null,
        val message: String? = null,
        val reason: String? = null,
        @Transient val exception: ResponseException? = null
    )

    enum class OTPResponseStatus {
        SUCCESS,
        FAIL
    }
}

val ResponseOTP.isSuccess: Boolean
    get() = data?.status == ResponseOTP.OTPResponseStatus.SUCCESS && data.otpId != null
