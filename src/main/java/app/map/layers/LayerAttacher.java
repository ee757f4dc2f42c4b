/*
 * Single-method hook that receives a MapboxStyleManager to attach to.
 */
package app.map.layers;

import com.mapbox.maps.MapboxStyleManager;

public interface LayerAttacher {
    void attach(MapboxStyleManager styleManager);
}
