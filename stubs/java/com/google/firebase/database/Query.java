// Stand-in for com.google.firebase.database.Query (firebase-database, not served), over the in-memory tree of
// FirebaseDatabase. The callers name orderByChild g(key), limitToFirst f(limit) and addListenerForSingleValueEvent
// b(listener). (Callers that write c(listener) mean addValueEventListener.)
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

    /** orderByChild: the children come sorted by the value of this child key. */
    public Query g(String childKey) {
        return new Query(database, path, childKey, limitToFirst);
    }

    /** limitToFirst: only the first children in the query's order. */
    public Query f(int limit) {
        return new Query(database, path, orderByChild, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    /** addListenerForSingleValueEvent: the listener gets the current value once. */
    public void b(ValueEventListener listener) {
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
