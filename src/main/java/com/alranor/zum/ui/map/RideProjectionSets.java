package com.alranor.zum.ui.map;

import com.alranor.zum.data.maps.UniqueSets;

import java.util.Set;

public abstract class RideProjectionSets {

    /**
     * Accepts exactly seven elements; any other count needs another overload.
     */
    public static Set of(Object e0, Object e1, Object e2, Object e3, Object e4, Object e5, Object e6) {
        return UniqueSets.fromArray(new Object[]{e0, e1, e2, e3, e4, e5, e6});
    }
}
