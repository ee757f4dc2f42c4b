package app.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * DataStore corruption handler that rethrows the corruption exception unchanged.
 */
public final class ThrowingCorruptionHandler implements CorruptionHandler {

    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) {
        // The checked exception is rethrown without being declared
        try {
            throw ex;
        } catch (Throwable thrown) {
            // rethrow never returns, and writing throw lets the method compile without a return
            // value.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, so javac asks for no throws clause; the erased cast
     * passes the CorruptionException itself through.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
