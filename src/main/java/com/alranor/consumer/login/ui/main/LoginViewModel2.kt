/*
 * Drives a login screen. Each of the five actions handled by onEvent starts a coroutine on the
 * injected dispatcher (IO by default) that calls AuthRepository and publishes the outcome as a
 * LoginEvent on state. Phone and email actions request a one-time code and emit ValidateOTP with
 * its id. OTP, PIN and RFID actions, once the backend reports success, pass the response's
 * customToken to LoginDelegate through signInWithToken, which emits the delegate's chosen screen
 * or its failure message. Every path writes to one StateFlow, so the newest event replaces any
 * earlier one, and reset puts it back to Empty.
 */
package com.alranor.consumer.login.ui.main

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import strings.LoginStrings
import callback.ResponseCallback
import com.alranor.auth_module.data.model.ResponseLogin
import com.alranor.auth_module.data.model.isSuccess
import com.alranor.auth_module.data.repository.auth.AuthRepository
import com.alranor.core.network.ResponseException
import zensavia.AuthSessionProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel2(
    private val authRepo: AuthRepository,
    private val context: Context,
    private val loginDelegate: LoginDelegate,
    private val loginModuleInfoProvider: AuthSessionProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Written from background coroutines. Assigning a MutableStateFlow value is thread-safe, and
     * the last assignment wins.
     */
    private val mutableState = MutableStateFlow<LoginEvent>(LoginEvent.Empty)
    val state: StateFlow<LoginEvent> = mutableState

    /**
     * Read from the session provider on every access, so each repository call sends the provider's
     * current value rather than one captured at construction.
     */
    val moduleInfo: String
        get() = loginModuleInfoProvider.session.invoke()

    /**
     * Maps known server codes in the exception's response body to localized strings, and
     * OTP_EXPIRED and OTP_INVALID share one message. Any other body, or a null exception, falls
     * back to the exception's own message and then to the generic error string.
     */
    private fun ResponseLogin.toErrorMessage(): String {
        return when (exception?.responseBody) {
            "OTP_MAX_TRY_EXCEEDED" -> context.getString(LoginStrings.otpMaxTryExceeded)
            "OTP_EXPIRED" ,
            "OTP_INVALID" -> context.getString(LoginStrings.otpInvalid)
            else -> exception?.message ?: context.getString(LoginStrings.genericError)
        }
    }

    /**
     * Launches its own coroutine instead of suspending, so it can also be called from the plain
     * callback methods of the PIN and RFID paths. The emitted event depends only on what the
     * delegate returns for customToken.
     */
    private fun ResponseLogin.signInWithToken() {
        viewModelScope.launch(dispatcher) {
            // let delegate check the custom token
            when(val loginResult = loginDelegate.authenticate(customToken)) {
                is LoginDelegate.LoginResult.Failed -> mutableState.value = LoginEvent.Error(loginResult.msg)
                is LoginDelegate.LoginResult.Success -> {
                    mutableState.value = LoginEvent.LoginWithCustomTokenSuccess(loginResult.nextScreen, loginResult.bundle)
                }
            }
        }
    }

    /**
     * Used as an expression, so every branch yields the Job it launched.
     */
    fun onEvent(event: LoginAction) = when (event) {
        is LoginAction.SendPhone -> viewModelScope.launch(dispatcher) {
            with(authRepo.requestPhoneOtp(event.phone, event.type, moduleInfo)) {
                if(isSuccess) {
                    // Uses US conventions, so 2125551234 becomes (212) 555-1234. formatNumber
                    // returns null if it cannot format the input.
                    val formattedPhone  = PhoneNumberUtils.formatNumber(event.phone, "US")

                    // A successful response whose data or otpId is null throws a
                    // NullPointerException here inside the coroutine.
                    mutableState.value = LoginEvent
                        .ValidateOTP(
                            entry = formattedPhone,
                            otpId = data?.otpId!!
                        )
                }else {
                    // Takes the first non-null of the message, the reason and the exception
                    // message, and only then the generic string.
                    val errorMsg = data?.message
                        ?: data?.reason
                        ?: data?.exception?.message
                        ?: context.getString(LoginStrings.genericError)

                    mutableState.value = LoginEvent.Error(errorMsg)
                }
            }
        }

        is LoginAction.SendEmail -> viewModelScope.launch(dispatcher) {
            // Unlike the phone path, the email is passed on unformatted, and a failure shows the
            // raw exception response body.
            with(authRepo.requestEmailOtp(event.email, moduleInfo)) {
                if (isSuccess) {
                    mutableState.value = LoginEvent.ValidateOTP(
                        entry = event.email,
                        otpId = data?.otpId!!
                    )
                } else {
                    mutableState.value = LoginEvent.Error(
                        data?.exception?.responseBody
                            ?: context.getString(LoginStrings.genericError)
                    )
                }
            }
        }

        is LoginAction.ValidateEnteredOtp -> viewModelScope.launch(dispatcher) {
            // A valid code continues to token sign-in. Failures go through toErrorMessage, so
            // OTP-specific codes become localized text.
            with(authRepo.validateOtp(event.otpId, event.enteredCode)) {
                if(isSuccess) {
                    signInWithToken()
                }else {
                    mutableState.value = LoginEvent.Error(
                        this.toErrorMessage()
                    )
                }
            }
        }

        is LoginAction.SendPinCode -> viewModelScope.launch(dispatcher) {
            // The result comes back through this callback rather than a return value. A response
            // with a failure status is mapped by toErrorMessage, while a ResponseException shows
            // its raw body or the generic string.
            authRepo.loginWithPinCode(event.pinCode, object: ResponseCallback<ResponseLogin> {
                override fun onSuccess(data: ResponseLogin) {
                    if(data.isSuccess) {
                        data.signInWithToken()
                    }else {
                        mutableState.value = LoginEvent.Error(data.toErrorMessage())
                    }
                }

                override fun onFailure(e: ResponseException) {
                    mutableState.value = LoginEvent.Error(e.responseBody ?: context.getString(LoginStrings.genericError))
                }
            })
        }

        is LoginAction.SendRfidCode -> viewModelScope.launch(dispatcher) {
            // Handled the same way as the PIN path, with the RFID value and uid sent together.
            authRepo.loginWithRfid(event.rfid, event.uid, object: ResponseCallback<ResponseLogin> {
                override fun onSuccess(data: ResponseLogin) {
                    if(data.isSuccess) {
                        data.signInWithToken()
                    }else {
                        mutableState.value = LoginEvent.Error(data.toErrorMessage())
                    }
                }

                override fun onFailure(e: ResponseException) {
                    mutableState.value = LoginEvent.Error(e.responseBody ?: context.getString(LoginStrings.genericError))
                }
            })
        }
    }

    /**
     * Clears the shown event. Requests that are still running are not cancelled and may overwrite
     * it afterwards.
     */
    fun reset() {
        mutableState.value = LoginEvent.Empty
    }
}
