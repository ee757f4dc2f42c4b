package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspending function is cancellable and **does not block a thread** while waiting for the task to complete.
 *
 * If the [Task] is completed before the function call, the function immediately gets the result instead of
 * suspending. A failed task rethrows its exception.
 *
 * @throws CancellationException If the task has been cancelled or the coroutine awaiting completion was cancelled.
 */
suspend fun <T> Task<T>.await(): T = b(null)

/**
 * @param source The cancellation token source to be cancelled, if the awaiting coroutine has been cancelled.
 */
private suspend fun <T> Task<T>.b(source: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // A failure exception is checked before the cancelled flag, so a task with an exception
        // rethrows that exception even if it also reports cancellation.
        val e = exception
        return if (e == null) {
            // Cancelled with no exception becomes a CancellationException. Otherwise the task's
            // result is returned as-is.
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result
        } else {
            throw e
        }
    }
    // Slow path. The coroutine resumes from the completion listener, in the same order: exception
    // first, then cancelled, then result.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
            val e = task.exception
            if (e == null) {
                // cont.cancel() makes the suspended call throw CancellationException, which
                // matches the fast path for a cancelled task.
                if (task.isCanceled) cont.cancel() else cont.resume(task.result)
            } else {
                cont.resumeWithException(e)
            }
        })
        // Cancel the token source when the awaiting coroutine is cancelled
        source?.let { tokenSource -> cont.invokeOnCancellation { tokenSource.cancel() } }
    }
}
