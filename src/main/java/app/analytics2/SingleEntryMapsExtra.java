/*
 * Wraps key obj and value obj2 in a SimpleEntry and returns what EntryUtils.ofEntries builds from
 * that single entry.
 */
package app.analytics2;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SingleEntryMapsExtra {
    public static Map toMap(Object obj, Object obj2) {
        return com.alranor.flash.subscription.EntryUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(obj, obj2)});
    }
}
