/*
 * Implements LoginDelegate's suspend sign-in on top of the callback-based email-link API. The
 * coroutine stays suspended until the callback fires. On success it stores the user in the session
 * and resumes with a result that names MainActivity. On error it resumes with a failure message.
 */
package com.alranor.zum.aplication

import android.content.Context
import com.alranor.consumer.login.ui.main.LoginDelegate
import com.alranor.core.maintenance.MaintenanceMessage
import com.alranor.zum.R
import com.alranor.zum.data.firebase.FirebaseAuthCallback
import com.alranor.zum.data.firebase.FirebaseDataSource
import com.alranor.zum.data.model.ResponseUserModel
import com.alranor.zum.ui.main.MainActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.session.SessionManager2

class AuthLoginHandler(val apiManager: FirebaseDataSource,
                       val authCacheFacade: SessionManager2,
                       val context: Context) : LoginDelegate {

    override suspend fun authenticate(emailLink: String) : LoginDelegate.LoginResult  {
        return suspendCancellableCoroutine { continuation ->
            apiManager.signInWithEmailLink(emailLink, object : FirebaseAuthCallback {
                override fun onSuccess(responseUserModel: ResponseUserModel) {
                    // The session is written before the cancellation check, so the user is
                    // recorded as logged in even when the awaiting caller has already cancelled.
                    authCacheFacade.login(responseUserModel)
                    if (continuation.isCancelled) {
                        return
                    }
                    continuation.resume(LoginDelegate.LoginResult.Success(MainActivity::class.java))
                }

                override fun onError(errorMessage: MaintenanceMessage?) {
                    // On a cancelled continuation nothing is resumed, and the error is dropped
                    // silently.
                    if (continuation.isCancelled) {
                        return
                    }
                    // If the error object or its message is null, the localized auth_error string
                    // is used.
                    continuation.resume(
                        LoginDelegate.LoginResult.Failed(
                        errorMessage?.message ?: context.getString(R.string.auth_error)
                    ))
                }
            }, false)
        }
    }
}
