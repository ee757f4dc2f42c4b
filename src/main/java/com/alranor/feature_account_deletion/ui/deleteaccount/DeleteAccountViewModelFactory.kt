/*
 * Builds either deletion view model for ViewModelProvider, passing each the one repository and
 * Context given to this factory.
 */
package com.alranor.feature_account_deletion.ui.deleteaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alranor.feature_account_deletion.data.AccountDeletionRepository

/**
 * Пример фабрики.
 * */
class DeleteAccountViewModelFactory(private val repository: AccountDeletionRepository, private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact requested class, so any other class, subclasses included, throws
        // UnsupportedOperationException.
        return when (modelClass) {
            DeleteAccountViewModel::class.java -> DeleteAccountViewModel(repository, context)
            DeleteAccountViewModel2::class.java -> DeleteAccountViewModel2(repository, context)
            else -> throw UnsupportedOperationException("no impl")
        } as T
    }
}
