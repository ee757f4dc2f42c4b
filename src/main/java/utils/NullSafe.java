package utils;

import java.util.function.Supplier;

/**
 * Null fallbacks.
 */
public final class NullSafe {

    private NullSafe() {
    }

    /** The value, or the fallback's value when it is null. */
    public static <T> T nonNull(T value, Supplier<T> fallback) {
        return value != null ? value : fallback.get();
    }
}
