package disposables;

import io.reactivex.disposables.Disposable;

/**
 * Represents a container that is responsible for the lifecycle of Disposables.
 */
public interface DisposableContainer {

    /**
     * Removes the Disposable from the container and disposes it.
     * @param disposable the Disposable to remove and dispose
     * @return true if the Disposable was removed and disposed, false if it was not found in the container.
     */
    boolean delete(Disposable disposable);

    /**
     * Adds a Disposable to the container or disposes it if the container has been disposed.
     * @param d the disposable to add, not null
     * @return true if successful, false if the container has been disposed
     */
    boolean add(Disposable d);

    /**
     * Removes the given Disposable from this container without disposing it.
     * @param d the disposable to remove, not null
     * @return true if the Disposable was found and removed
     */
    boolean remove(Disposable d);
}
