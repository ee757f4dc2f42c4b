/*
 * Builds a raw map from two key/value pairs through EntryUtils.ofEntries; handleSubscribeResponse
 * uses it for the topic and entity id analytics params.
 */
package com.alranor.flash.subscription;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SubscriptionMapUtils {

    /** Builds a map from two key/value pairs. */
    public static Map toMap(Object key1, Object value1, Object key2, Object value2) {
        return EntryUtils.ofEntries(new Map.Entry[]{
            new AbstractMap.SimpleEntry<>(key1, value1),
            new AbstractMap.SimpleEntry<>(key2, value2)
        });
    }

}
