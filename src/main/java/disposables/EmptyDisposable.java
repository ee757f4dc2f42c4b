/*
 * Stateless disposable that is also an always-empty fusable queue, giving observers a subscription
 * that needs no cancelling. The static helpers call onSubscribe with INSTANCE before the terminal
 * event, keeping the order observers expect.
 */
package disposables;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * An empty disposable that is always empty.
 */
public enum EmptyDisposable implements QueueDisposable {

    INSTANCE,
    NEVER;

    public static void complete(CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void complete(Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
        // deliberately ignored
    }

    @Override
    public boolean isDisposed() {
        // Only INSTANCE reports disposed; NEVER reports not disposed, though dispose does nothing
        // for either.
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
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps only the bit with value 2 of the requested mode: a request of 3 yields 2, and a
        // request of 1 yields 0.
        return mode & 2;
    }
}
