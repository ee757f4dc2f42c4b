/*
 * Runnable that calls com.google.android.gms.net.a_2.e with the stored context on whichever thread
 * runs it, then reports to the TaskCompletionSource: a null result when the call returns, or the
 * exception it threw.
 */
package security;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProviderUpdateTask implements Runnable {
    public final Context context;
    public final TaskCompletionSource task;

    public ProviderUpdateTask(Context context, TaskCompletionSource task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource task = this.task;
        try {
            com.google.android.gms.net.a_2.e(context);
            task.setResult(null);
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
