/*
 * Single-method hook that receives a MapboxStyleManager to refresh.
 */
package app.map.layers;

import com.mapbox.maps.MapboxStyleManager;

public interface StyleRefresher {
    void refresh(MapboxStyleManager styleManager);
}
