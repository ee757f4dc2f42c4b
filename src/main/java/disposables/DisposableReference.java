package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomically hold a reference to a disposable which can be then disposed.
 */
public final class DisposableReference extends AtomicReference implements Disposable {

    /**
     * Constructs an empty disposable reference.
     */
    public DisposableReference() {
    }

    /**
     * Constructs a disposable reference with an initial value.
     * @param disposable the initial value
     */
    public DisposableReference(Disposable disposable) {
        // Ordered write without a full fence, which is enough before the object is shared.
        lazySet(disposable);
    }

    /**
     * Atomically replaces the disposable currently held with the given disposable.
     * @param d the disposable to replace the current disposable with
     */
    public boolean replace(Disposable d) {
        return DisposableHelper.replace(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Checks the disposable currently held, not this reference object itself.
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
