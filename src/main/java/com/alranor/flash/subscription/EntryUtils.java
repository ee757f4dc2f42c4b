package com.alranor.flash.subscription;

import java.util.HashMap;
import java.util.Map;

public final class EntryUtils {

    private EntryUtils() {
    }

    /** A map of the given entries; a later entry with the same key wins. */
    public static Map ofEntries(Map.Entry[] entries) {
        Map<Object, Object> map = new HashMap<>();
        for (Map.Entry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
