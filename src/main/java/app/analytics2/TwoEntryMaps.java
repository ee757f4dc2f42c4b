/*
 * Builds a map from two pairs given in the order key, value, key, value, each wrapped in a
 * SimpleEntry and passed together to EntryUtils.ofEntries.
 */
package app.analytics2;

import java.util.AbstractMap;
import java.util.Map;

public abstract class TwoEntryMaps {
    public static Map toMap(Object obj, Object obj2, Object obj3, Object obj4) {
        return com.alranor.flash.subscription.EntryUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(obj, obj2), new AbstractMap.SimpleEntry(obj3, obj4)});
    }
}
