/*
 * Pluggable step that turns a custom token into either a failure message or the next screen, with
 * an optional bundle.
 */
package com.alranor.consumer.login.ui.main

import android.os.Bundle

interface LoginDelegate {

    sealed class LoginResult {
        data class Failed(val msg: String) : LoginResult()
        data class Success(val nextScreen: Class<*>, val bundle: Bundle? = null) : LoginResult()
    }

    suspend fun authenticate(customToken: String) : LoginResult
}
