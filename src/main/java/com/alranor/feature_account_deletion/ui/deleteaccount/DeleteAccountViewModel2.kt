/*
 * Fetches the account's deletion status on demand and exposes the outcome as a StateFlow of three
 * states. When the call succeeds and the body holds a status, that status is saved through
 * DeletionStatusStorage and the state becomes Success. A missing status, an ApiResult.Error or any
 * other result becomes Error.
 */
package com.alranor.feature_account_deletion.ui.deleteaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alranor.core.network.ApiResult
import com.alranor.feature_account_deletion.data.AccountDeletionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import storage.DeletionStatusStorage

class DeleteAccountViewModel2(
    private val repo: AccountDeletionRepository,
    context: Context
) : ViewModel() {

    /**
     * Only the application context is kept, so this ViewModel, which can outlive the fragment,
     * holds no Activity.
     */
    private val appContext = context.applicationContext

    sealed class UiState {
        data object Default : UiState()
        data object Success : UiState()
        data object Error : UiState()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Default)
    val state: StateFlow<UiState> = _state

    fun fetchDeletionStatus() {
        viewModelScope.launch  {
            when (val result = repo.confirmAccountDeletion()) {

                is ApiResult.Success -> {
                    val response = result.data
                    val status = response.body()?.data?.status
                    if (status != null) {
                        // The save happens before Success is emitted, so collectors that read
                        // DeletionStatusStorage on Success see the new status.
                        DeletionStatusStorage(appContext).save(status)
                        _state.value = UiState.Success
                    } else {
                        _state.value = UiState.Error
                    }
                }

                is ApiResult.Error -> {
                    _state.value = UiState.Error
                }

                else -> _state.value = UiState.Error
            }
        }
    }
}
