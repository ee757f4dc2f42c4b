/*
 * Single-method hook that receives a MapboxStyleManager to reload.
 */
package app.map.layers;

import com.mapbox.maps.MapboxStyleManager;

public interface StyleReloader {
    void reload(MapboxStyleManager styleManager);
}
