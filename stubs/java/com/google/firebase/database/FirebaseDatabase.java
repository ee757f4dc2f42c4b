// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): one in-memory JSON
// tree per process. Writes (DatabaseReference.setValue/updateChildren) run the value listeners of every query whose
// result they change, on the main thread, as the real client does. ".info/connected" reads true: the tree is local.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the tree only in memory for this process; unlike the real client it sends nothing to a
 * server and applies no security rules.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("connected", true);
        root.put(".info", info);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /**
     * The path is only split on slashes, while the real client throws for keys holding characters
     * such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    // ---- the tree ----

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) if (!segment.isEmpty()) result.add(segment);
        return result;
    }

    synchronized Object read(List<String> path) {
        Object current = root;
        for (String segment : path) {
            current = current instanceof Map ? ((Map<?, ?>) current).get(segment) : null;
        }
        return copy(current);
    }

    /** Sets each path to its value (null removes it), then runs the listeners once. */
    void write(Map<List<String>, Object> updates) {
        synchronized (this) {
            // Paths are applied in map order, so an update naming both a path and one below it
            // applies both, where the real updateChildren throws.
            for (Map.Entry<List<String>, Object> update : updates.entrySet()) put(update.getKey(), toNode(update.getValue()));
        }
        dispatchChanges();
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object stored) {
        if (path.isEmpty()) {
            // The connection state is not data: a write at the root keeps it.
            Object info = root.get(".info");
            root.clear();
            if (stored instanceof Map) root.putAll((Map<String, Object>) stored);
            root.put(".info", info);
            return;
        }
        Map<String, Object> parent = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (String segment : path.subList(0, path.size() - 1)) {
            parents.add(parent);
            Object next = parent.get(segment);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                parent.put(segment, next);
            }
            parent = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (stored == null) parent.remove(last); else parent.put(last, stored);
        // A branch left empty no longer exists.
        for (int i = parents.size() - 1; i >= 0 && parent.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            parent = parents.get(i);
        }
    }

    /** Converts a written value into a node: Maps and Lists to branches, whole numbers to Long, null removes. */
    @SuppressWarnings("unchecked")
    static Object toNode(Object value) {
        if (value instanceof Map) {
            Map<String, Object> branch = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) branch.put(String.valueOf(entry.getKey()), child);
            }
            return branch.isEmpty() ? null : branch;
        }
        if (value instanceof Collection || value instanceof Object[]) {
            Collection<Object> items = value instanceof Collection ? (Collection<Object>) value : Arrays.asList((Object[]) value);
            Map<String, Object> branch = new LinkedHashMap<>();
            int index = 0;
            for (Object item : items) branch.put(String.valueOf(index++), item);
            return toNode(branch);
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double) return value;
        // Other classes are rejected here, while the real setValue also takes objects and stores
        // their fields and getters.
        throw new IllegalArgumentException("Unsupported database value: " + value.getClass().getName());
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) result.put((String) entry.getKey(), copy(entry.getValue()));
        return result;
    }

    /**
     * The keys of a branch in the order the real database returns them: by key (whole-number keys first, by value), or
     * by the value of orderByChild (missing first, then false, true, numbers, strings, branches; ties by key).
     */
    static List<String> sortedKeys(Map<?, ?> branch, String orderByChild) {
        List<String> keys = new ArrayList<>();
        for (Object key : branch.keySet()) keys.add((String) key);
        Comparator<String> byKey = FirebaseDatabase::compareKeys;
        if (orderByChild == null) {
            keys.sort(byKey);
        } else {
            keys.sort(Comparator.<String, Object>comparing(
                    key -> new DataSnapshot(key, branch.get(key), null).child(orderByChild).getValue(),
                    FirebaseDatabase::compareValues).thenComparing(byKey));
        }
        return keys;
    }

    private static int compareKeys(String a, String b) {
        Long na = wholeNumber(a);
        Long nb = wholeNumber(b);
        if (na != null && nb != null) return na.compareTo(nb);
        if (na != null) return -1;
        if (nb != null) return 1;
        return a.compareTo(b);
    }

    private static Long wholeNumber(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (Boolean.FALSE.equals(value)) return 1;
        if (Boolean.TRUE.equals(value)) return 2;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        Object lastValue;
        boolean delivered;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    void addListener(Query query, ValueEventListener listener, boolean once) {
        synchronized (this) {
            registrations.add(new Registration(query, listener, once));
        }
        // No listener ever gets onCancelled here, since no read can be denied or fail.
        dispatchChanges();
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path));
    }

    /** Hands each listener whose query result changed (or that has had nothing yet) a new snapshot. */
    private void dispatchChanges() {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : new ArrayList<>(registrations)) {
                DataSnapshot snapshot = registration.query.snapshot();
                Object value = snapshot.getValue();
                if (registration.delivered && Objects.equals(value, registration.lastValue)) continue;
                registration.delivered = true;
                registration.lastValue = value;
                if (registration.once) registrations.remove(registration);
                deliveries.add(() -> {
                    boolean active;
                    synchronized (FirebaseDatabase.this) {
                        active = registration.once || registrations.contains(registration);
                    }
                    if (active) registration.listener.onDataChange(snapshot);
                });
            }
        }
        for (Runnable delivery : deliveries) mainHandler.post(delivery);
    }
}
