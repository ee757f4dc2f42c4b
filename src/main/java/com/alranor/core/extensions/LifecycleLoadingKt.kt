package com.alranor.core.extensions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [block] and marks [loading] as true while it runs. The flag is updated through setValue()
 * on the empty context and through postValue() on any other context.
 */
fun ViewModel.launchWithLoading(
    loading: MutableLiveData<Boolean>?,
    context: CoroutineContext = EmptyCoroutineContext,
    block : suspend CoroutineScope.() -> Unit
) {
    viewModelScope.launch(context) {
        // Equality with EmptyCoroutineContext picks the update call; any added element, even a
        // dispatcher alone, sends both updates through postValue().
        if (context == EmptyCoroutineContext) {
            loading?.setValue(true)
        } else {
            loading?.postValue(true)
        }

        // The false update below runs in finally, so loading is cleared even if block throws.
        try {
            block()
        } finally {
            if (context == EmptyCoroutineContext) {
                loading?.setValue(false)
            } else {
                loading?.postValue(false)
            }
        }
    }
}
