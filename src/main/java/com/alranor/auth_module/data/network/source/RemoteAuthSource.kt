/*
 * Turns each login method into one AuthApi call by packing the credentials into a scheme-prefixed
 * header string, or by passing a Firebase ID token fetched on demand. OTP requests instead go
 * through buildRequest, which wraps the parameters in an envelope map. The only state held is the
 * api, so methods can be called in any order.
 */
package com.alranor.auth_module.data.network.source

import android.util.Base64
import authapi.AuthApi
import com.google.firebase.auth.FirebaseAuth
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.ResponseOTP
import com.alranor.auth_module.data.network.UnauthorizedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteAuthSource(private val api: AuthApi) {

    /**
     * Builds the envelope with the api name, a fixed group and a timestamp taken at each call, so
     * two identical requests still differ.
     */
    private fun buildRequest(api: String, reqObj: HashMap<String, Any?>) = hashMapOf<String, Any?>(
        "api" to api,
        "reqObj" to reqObj,
        "group" to "general",
        "timestamp" to System.currentTimeMillis()
    )

    // Fails with UnauthorizedException when no Firebase user is signed in.
    private suspend fun fetchIdToken(): String = suspendCoroutine { cont ->
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnSuccessListener { cont.resume(checkNotNull(it.token)) }
            ?.addOnFailureListener { cont.resumeWithException(it) }
            ?: cont.resumeWithException(UnauthorizedException())
    }

    suspend fun loginWithOtp(username: String, password: String): ResponseLogin {
        val raw = "$username:$password"
        // NO_WRAP keeps the value on one header line; for example "ann:pw" becomes "YW5uOnB3".
        val b64 = Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP)

        return api.otpLogin("OTP $b64")
    }

    suspend fun loginWithRfid(rfid: String?, uid: ByteArray?): ResponseLogin {
        // Throws IllegalArgumentException unless the RFID is non-blank or the UID has bytes.
        require(!rfid.isNullOrBlank() || uid?.isNotEmpty() == true) { "At least one of RFID or UID should be provided" }
        // Each present value is Base64-encoded and labelled; for example rfid "AB" and no UID
        // gives "rfid:QUI=", with no comma.
        val header = listOfNotNull(
            rfid?.let { "rfid:${Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)}" },
            uid?.let { "uid:${Base64.encodeToString(it, Base64.NO_WRAP)}" }
        ).joinToString(",")
        return api.rfidLogin("RFID $header")
    }

    suspend fun loginWithBasic(username: String, password: String): ResponseLogin {
        val raw = "$username:$password"
        val b64 = Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP)

        // Same encoding as loginWithOtp; only the scheme word differs.
        return api.basicLogin("Basic $b64")
    }

    /**
     * The ID token is sent as it is, with no scheme prefix.
     */
    suspend fun loginWithFirebaseToken(): ResponseLogin =
        api.firebaseTokenLogin(fetchIdToken())

    suspend fun loginWithPin(pin: String): ResponseLogin {
        // The PIN is encoded alone, with no username part.
        val b64 = Base64.encodeToString(pin.toByteArray(), Base64.NO_WRAP)
        return api.pinLogin("PIN $b64")
    }

    suspend fun loginWithFirebaseOtp(): ResponseLogin =
        api.firebaseOtpLogin(fetchIdToken())

    suspend fun requestEmailOtp(email: String, role: String): ResponseOTP =
        api.requestOtp(
            buildRequest(
                "requestOtp", hashMapOf(
                    "email" to email,
                    "medium" to "email",
                    "role" to role
                )
            )
        )

    suspend fun requestPhoneOtp(phone: String, type: PhoneOTPType, role: String): ResponseOTP =
        api.requestOtp(
            buildRequest(
                "requestOtp", hashMapOf(
                    "phoneNumber" to phone,
                    "medium" to type,
                    "role" to role
                )
            )
        )

}
