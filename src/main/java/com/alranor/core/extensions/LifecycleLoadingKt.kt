package com.alranor.core.extensions

import androidx.lifecycle.F_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.e0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [block] and marks [loading] as true while it runs. The flag is updated through p()
 * on the empty context and through n() on any other context.
 */
fun d0_2.launchWithLoading(
    loading: F_2<Boolean>?,
    context: CoroutineContext = EmptyCoroutineContext,
    block : suspend CoroutineScope.() -> Unit
) {
    e0_2.a(this).launch(context) {
        // Equality with EmptyCoroutineContext picks the update call; any added element, even a
        // dispatcher alone, sends both updates through n().
        if (context == EmptyCoroutineContext) {
            loading?.p(true)
        } else {
            loading?.n(true)
        }

        // If block throws, the false update below never runs and loading stays true.
        block()

        if (context == EmptyCoroutineContext) {
            loading?.p(false)
        } else {
            loading?.n(false)
        }
    }
}
