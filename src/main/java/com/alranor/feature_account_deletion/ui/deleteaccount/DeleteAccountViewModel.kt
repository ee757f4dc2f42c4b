/*
 * Holds the deletion screen's state in a StateFlow that starts at Default, and runs each
 * repository call in viewModelScope. A returned status is saved through DeletionStatusStorage
 * using the application context. requestDeletionStatus only stores the status or sets Error and
 * never sets Success, while queueAccountDeletion stores the status and then sets Success. Any
 * ApiResult other than Success or Error throws IllegalStateException inside the launched
 * coroutine.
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

class DeleteAccountViewModel(
    private val repository: AccountDeletionRepository,
    context: Context
) : ViewModel() {

    /**
     * Only the application context is kept, so the view model does not hold onto the fragment's
     * context.
     */
    private val appContext = context.applicationContext

    sealed class UiState {
        data object Default : UiState()
        data object Error : UiState()
        data object Success : UiState()
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Default)
    val state: StateFlow<UiState> = mutableState

    fun requestDeletionStatus() {
        viewModelScope.launch {
            // For a Success with a status in the body, the status is saved and the state is left
            // unchanged. A null body, data or status sets Error.
            when(val result = repository.confirmAccountDeletion()) {
                is ApiResult.Success -> {
                    // save the status
                    result.data.body()?.data?.status?.let { status ->
                        val deletionStatusStorage = DeletionStatusStorage(appContext)
                        deletionStatusStorage.save(status)
                    }?: run {
                        // no status found
                        mutableState.value = UiState.Error
                    }
                }
                is ApiResult.Error -> {
                    mutableState.value = UiState.Error
                }
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * For a Success carrying a status, the status is saved and the state becomes Success, so the
     * fragment removes itself. For a Success with a null body, the state becomes Error and the
     * fragment shows its alert.
     */
    fun queueAccountDeletion() {
        viewModelScope.launch {
            when(val result = repository.requestAccountDeletion()) {
                is ApiResult.Success -> {
                    result.data.body()?.data?.status?.let { status ->
                        val deletionStatusStorage = DeletionStatusStorage(appContext)
                        deletionStatusStorage.save(status)
                        // success
                        mutableState.value = UiState.Success
                    }?: run {
                        // no status found
                        mutableState.value = UiState.Error
                    }
                }
                is ApiResult.Error -> {
                    mutableState.value = UiState.Error
                }
                else -> throw IllegalStateException()
            }
        }
    }

}
