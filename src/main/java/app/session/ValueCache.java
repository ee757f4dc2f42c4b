/*
 * Holds one Serializable value in a KeyValueStore, with an in-memory copy loaded lazily on the
 * first read. Writes save first and then reload, so the copy matches what the store returns.
 */
package app.session;

import storage.KeyValueStore;

import java.io.Serializable;

public abstract class ValueCache {
    private Serializable cachedValue;
    private final KeyValueStore storage;

    public ValueCache(KeyValueStore keyValueStore) {
        this.storage = keyValueStore;
    }

    public void clear() {
        this.cachedValue = null;
        this.storage.clear();
    }

    public Serializable getValue() {
        // While nothing is stored, each call goes back to the store, because null is never kept as
        // the cached copy.
        if (this.cachedValue == null) {
            this.cachedValue = this.storage.load();
        }
        return this.cachedValue;
    }

    public void setValue(Serializable serializable) {
        this.storage.save(serializable);
        this.cachedValue = this.storage.load();
    }

    public void updateValue(Serializable serializable) {
        this.storage.save(serializable);
        this.cachedValue = this.storage.load();
    }
}
