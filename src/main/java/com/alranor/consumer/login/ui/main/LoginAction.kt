/*
 * Represents each login input the screen can submit as a closed set of action types carrying the
 * entered values, so handlers can match them exhaustively.
 */
package com.alranor.consumer.login.ui.main

import com.alranor.auth_module.data.model.PhoneOTPType

sealed class LoginAction {

    data class SendEmail(val email: String) : LoginAction()

    data class SendRfidCode(val rfid: String?, val uid: ByteArray?) : LoginAction()

    data class SendPinCode(val pinCode: String) : LoginAction()

    data class SendPhone(val phone: String, val type: PhoneOTPType) : LoginAction()

    data class ValidateEnteredOtp(val otpId: String, val enteredCode: String, val source: String) : LoginAction()
}
