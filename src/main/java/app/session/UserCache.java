/*
 * A separate ValueCache type that the session manager uses for the signed-in user.
 */
package app.session;

import storage.KeyValueStore;

public class UserCache extends ValueCache {
    public UserCache(KeyValueStore keyValueStore) {
        super(keyValueStore);
    }
}
