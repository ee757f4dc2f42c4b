package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily, set to null on dispose and guarded by this. disposed is volatile so the
     * unlocked fast-path checks see a dispose made on another thread.
     */
    List resources;

    volatile boolean disposed;

    /**
     * Constructs an empty CompositeDisposable.
     */
    public CompositeDisposable() {
    }

    /**
     * Constructs a CompositeDisposable with the given array of Disposables.
     * @param resources the array of Disposables to start with
     */
    public CompositeDisposable(Disposable... resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new LinkedList();
        for (Disposable d : resources) {
            ObjectHelper.requireNonNull(d, "Disposable item is null");
            this.resources.add(d);
        }
    }

    /**
     * Constructs a CompositeDisposable with the given iterable of Disposables.
     * @param resources the iterable of Disposables to start with
     */
    public CompositeDisposable(Iterable<? extends Disposable> resources) {
        ObjectHelper.requireNonNull(resources, "resources is null");
        this.resources = new LinkedList();
        for (Disposable d : resources) {
            ObjectHelper.requireNonNull(d, "Disposable item is null");
            this.resources.add(d);
        }
    }

    /**
     * Removes the given disposable from this container and disposes it.
     * @param disposable the disposable to delete and dispose
     * @return true if the operation was successful
     */
    @Override
    public boolean delete(Disposable disposable) {
        // The item is disposed only if this container held it; an unknown one is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        // Unlocked check first, then a recheck under the lock, so only one caller takes the list.
        // Items are disposed after the lock is released, so their callbacks never run while it is
        // held.
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = resources;
            resources = null;
        }

        disposeList(list);
    }

    /**
     * Adds the given Disposable to the container or disposes it if the
     * container has been disposed.
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        // Same double check as dispose. Once disposed, the item is disposed at once and false
        // returned, so nothing added late stays live.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List rs = resources;
                    // Null with the empty constructor until the first add.
                    if (rs == null) {
                        rs = new LinkedList();
                        resources = rs;
                    }
                    rs.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        // After dispose the list is gone, so nothing can be removed.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List list = resources;
            if (list == null || !list.remove(d)) {
                return false;
            }
        }
        return true;
    }


    void disposeList(List resources) {
        if (resources == null) {
            return;
        }
        List exceptions = null;
        // Every item is disposed even if an earlier one throws. Failures are gathered and thrown
        // after the loop: a single one through wrapOrThrow, several as a CompositeException.
        for (Object o : resources) {
            try {
                ((Disposable) o).dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (exceptions == null) {
                    exceptions = new ArrayList();
                }
                exceptions.add(ex);
            }
        }
        if (exceptions != null) {
            if (exceptions.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) exceptions.get(0));
            }
            throw new CompositeException(exceptions);
        }
    }
}
