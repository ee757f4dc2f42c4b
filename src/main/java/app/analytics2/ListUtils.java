/*
 * Wraps an array as a fixed-size list backed by it, or returns an immutable empty list for null.
 */
package app.analytics2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListUtils {
    public static List toList(Object[] objArr) {
        return objArr == null ? Collections.emptyList() : Arrays.asList(objArr);
    }
}
