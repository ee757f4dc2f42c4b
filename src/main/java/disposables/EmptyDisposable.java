package disposables;

import io.reactivex.d_2;
import io.reactivex.p_2;

import queue.QueueDisposable;

/**
 * An empty disposable that is always empty.
 */
public enum EmptyDisposable implements QueueDisposable {

    /**
     * INSTANCE reports itself disposed and NEVER does not; dispose() changes neither.
     */
    INSTANCE,
    NEVER;

    public static void complete(d_2 observer) {
        observer.e(INSTANCE);
        observer.c();
    }

    public static void complete(p_2 observer) {
        observer.e(INSTANCE);
        observer.c();
    }

    public static void error(Throwable e, d_2 observer) {
        observer.e(INSTANCE);
        observer.a(e);
    }

    public static void error(Throwable e, p_2 observer) {
        observer.e(INSTANCE);
        observer.a(e);
    }

    @Override
    public void dispose() {
        // deliberately ignored
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public void clear() {
        // ignored
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean offer(Object value) {
        // The queue is always empty, so offering a value is a caller error.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Returns 2 when the requested mode has that bit set, else 0.
        return mode & 2;
    }
}
