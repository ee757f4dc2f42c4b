package com.alranor.flash.subscription;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backport of Map.ofEntries: an unmodifiable map of the given entries, in their order.
 */
public final class EntryUtils {
    private EntryUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> ofEntries(Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }
}
