/*
 * A separate ValueCache type that the session manager uses for app settings.
 */
package app.session;

import storage.KeyValueStore;

public class SettingsCache extends ValueCache {
    public SettingsCache(KeyValueStore keyValueStore) {
        super(keyValueStore);
    }
}
