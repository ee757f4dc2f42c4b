/*
 * Builds the login view models with their dependencies. LoginViewModel2 receives the repository,
 * context, delegate and session provider, while LoginViewModel receives only the session provider.
 * Any other class throws UnsupportedOperationException, and the unchecked cast to T holds because
 * each branch matches the exact class requested.
 */
package com.alranor.consumer.login.ui.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alranor.auth_module.data.repository.auth.AuthRepository
import zensavia.AuthSessionProvider

class LoginViewModelFactory(
    private val repo: AuthRepository,
    private val context: Context,
    private val loginDelegate: LoginDelegate,
    private val loginModuleInfoProvider: AuthSessionProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(modelClass) {
            LoginViewModel2::class.java -> LoginViewModel2(
                repo,
                context,
                loginDelegate,
                loginModuleInfoProvider
            )

            LoginViewModel::class.java -> LoginViewModel(
                loginModuleInfoProvider
            )
            else -> throw UnsupportedOperationException("no impl")
        } as T
    }
}
