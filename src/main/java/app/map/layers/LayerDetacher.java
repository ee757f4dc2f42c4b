/*
 * Single-method hook that receives a MapboxStyleManager to detach from.
 */
package app.map.layers;

import com.mapbox.maps.MapboxStyleManager;

public interface LayerDetacher {
    void detach(MapboxStyleManager styleManager);
}
