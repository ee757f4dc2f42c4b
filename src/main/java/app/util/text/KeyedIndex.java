/*
 * Indexes keyed items in a SparseArrayCompat by their integer key.
 */
package app.util.text;

import androidx.collection.SparseArrayCompat;

public class KeyedIndex {
    public static SparseArrayCompat<Keyed> indexByKey(Keyed[] items, Class cls) {
        SparseArrayCompat<Keyed> index = new SparseArrayCompat<>();

        // When two items share a key, put keeps the later one in array order.
        for (Keyed item : items) {
            index.put(item.getKey(), item);
        }

        return index;
    }
}
