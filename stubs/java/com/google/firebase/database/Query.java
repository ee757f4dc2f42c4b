// Stand-in for com.google.firebase.database.Query (firebase-database, not served), over the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final int limitToFirst;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, int limitToFirst) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.limitToFirst = limitToFirst;
    }

    /** The children come sorted by the value of this child key. */
    public Query orderByChild(String childKey) {
        // A second call replaces the order, where the real client throws.
        return new Query(database, path, childKey, limitToFirst);
    }

    /** Only the first children in the query's order. */
    public Query limitToFirst(int limit) {
        // The limit is not checked; the real client throws for a limit below one or a limit set
        // twice.
        return new Query(database, path, orderByChild, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    /** The listener gets the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object node = database.read(path);
        if (!(node instanceof Map)) return new DataSnapshot(key, node, null);
        Map<?, ?> branch = (Map<?, ?>) node;
        List<String> keys = FirebaseDatabase.sortedKeys(branch, orderByChild);
        if (keys.size() > limitToFirst) keys = keys.subList(0, limitToFirst);
        Map<String, Object> kept = new LinkedHashMap<>();
        for (String childKey : keys) kept.put(childKey, branch.get(childKey));
        return new DataSnapshot(key, kept.isEmpty() ? null : kept, keys);
    }
}
