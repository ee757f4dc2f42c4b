/*
 * Models login outcomes reported back to the screen as a sealed hierarchy, so a when over them can
 * be exhaustive.
 */
package com.alranor.consumer.login.ui.main

import android.os.Bundle

sealed class LoginEvent {

    data object Empty: LoginEvent() {
        override fun toString(): String {
            return "Empty"
        }
    }

    /**
     * The default timestamp makes two errors with the same message unequal when created at
     * different milliseconds.
     */
    data class Error(val msg: String, val time: Long = System.currentTimeMillis()) : LoginEvent()
    data class LoginWithCustomTokenSuccess(val clazz: Class<*>, val bundle: Bundle? = null) : LoginEvent()
    data class ValidateOTP(val entry: String, val otpId: String) : LoginEvent()
}
