package app.util.text;

import androidx.collection.S_2;

public class KeyedIndex {
    /**
     * Indexes every item by its getKey; an empty array gives an empty index.
     */
    public static S_2<Keyed> indexByKey(Keyed[] items, Class cls) {
        S_2<Keyed> index = new S_2<>();

        for (Keyed item : items) {
            index.o(item.getKey(), item);
        }

        return index;
    }
}
