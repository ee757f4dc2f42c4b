package com.alranor.zum.ui.ride.details;

import com.alranor.flash.subscription.EntryUtils;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapBuilder {

    /**
     * Builds a two-entry map from the pairs in the order given.
     */
    public static Map of(Object key1, Object value1, Object key2, Object value2) {
        return EntryUtils.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry<>(key1, value1),
                new AbstractMap.SimpleEntry<>(key2, value2)
        });
    }
}
