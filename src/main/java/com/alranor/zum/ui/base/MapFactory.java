package com.alranor.zum.ui.base;

import com.alranor.flash.subscription.EntryUtils;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapFactory {

    /**
     * Wraps one key and value in an entry and builds the map through EntryUtils.ofEntries.
     */
    public static <K, V> Map<K, V> singletonMap(K key, V value) {
        Map.Entry<K, V> uniqKey = new AbstractMap.SimpleEntry<>(key, value);
        return EntryUtils.ofEntries(uniqKey);
    }
}
