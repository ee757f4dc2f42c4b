package com.alranor.zum.ui.map;

import com.alranor.flash.subscription.EntryUtils;

import java.util.AbstractMap;
import java.util.Map;

public abstract class RouteMaps {

    /**
     * Builds a map of exactly two key-value pairs through EntryUtils.ofEntries; used for event
     * logging.
     */
    public static Map of(Object k0, Object v0, Object k1, Object v1) {
        return EntryUtils.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry(k0, v0),
                new AbstractMap.SimpleEntry(k1, v1)});
    }
}
