package com.alranor.zum.ui.map;

import com.alranor.core.image.util.ImageLoader;

public final class RouteComponent {

    private final i7.a_2 provider1;
    private final i7.a_2 provider2;
    private final i7.a_2 provider3;
    private final i7.a_2 provider4;
    private final i7.a_2 provider5;
    private final i7.a_2 provider6;
    private final i7.a_2 provider7;

    public RouteComponent(i7.a_2 c0, i7.a_2 c1, i7.a_2 c2, i7.a_2 c3, i7.a_2 c4, i7.a_2 c5,
                          i7.a_2 c6) {
        this.provider1 = c0;
        this.provider2 = c1;
        this.provider3 = c2;
        this.provider4 = c3;
        this.provider5 = c4;
        this.provider6 = c5;
        this.provider7 = c6;
    }

    /**
     * Sets the activity's imageLoader field. It must be set before setupRiders runs in onCreate,
     * since both rider adapters receive it there.
     */
    public static void setImageLoader(MapRidesRouteActivity receiver, ImageLoader imageLoader) {
        receiver.imageLoader = imageLoader;
    }
}
