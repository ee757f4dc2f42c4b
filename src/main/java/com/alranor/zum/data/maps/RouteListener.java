/*
 * Callback that gets sorted route points after each non-empty trace fetch.
 */
package com.alranor.zum.data.maps;

import java.util.List;

public interface RouteListener {
    void onRoutesLoaded(List routePoints);
}
