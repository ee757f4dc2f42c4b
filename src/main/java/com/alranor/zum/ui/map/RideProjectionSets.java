package com.alranor.zum.ui.map;

import com.alranor.zum.data.maps.UniqueSets;

import java.util.Set;

public abstract class RideProjectionSets {

    /**
     * Any count of elements; like UniqueSets.fromArray, a null or repeated one throws.
     */
    @SafeVarargs
    public static <T> Set<T> of(T... elements) {
        return UniqueSets.fromArray(elements);
    }
}
