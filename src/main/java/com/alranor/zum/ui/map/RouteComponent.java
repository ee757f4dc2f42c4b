/*
 * Holds seven providers given to its constructor and offers a static setter that writes an
 * ImageLoader into MapRidesRouteActivity's imageLoader field.
 */
package com.alranor.zum.ui.map;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class RouteComponent {

    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;
    private final Provider provider7;

    /**
     * Stores c0 to c6 into provider1 to provider7 in the same order.
     */
    public RouteComponent(Provider c0, Provider c1, Provider c2, Provider c3, Provider c4, Provider c5,
                          Provider c6) {
        this.provider1 = c0;
        this.provider2 = c1;
        this.provider3 = c2;
        this.provider4 = c3;
        this.provider5 = c4;
        this.provider6 = c5;
        this.provider7 = c6;
    }

    /**
     * Writes the field directly, so the setter must sit in the activity's package, and it replaces
     * any loader already set.
     */
    public static void setImageLoader(MapRidesRouteActivity receiver, ImageLoader imageLoader) {
        receiver.imageLoader = imageLoader;
    }
}
