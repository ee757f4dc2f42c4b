// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a location in the
// in-memory tree of FirebaseDatabase. setValue and updateChildren are the writes the other stand-ins (the backend) and
// tests make.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, Integer.MAX_VALUE);
    }

    /** The location at this relative path. */
    public DatabaseReference child(String childPath) {
        List<String> childSegments = new ArrayList<>(path);
        childSegments.addAll(FirebaseDatabase.segments(childPath));
        return new DatabaseReference(database, childSegments);
    }

    /** Replaces the value here (null removes it). */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Sets each given relative path, leaving the other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) updates.put(child(entry.getKey()).path, entry.getValue());
        database.write(updates);
        return Tasks.forResult(null);
    }
}
