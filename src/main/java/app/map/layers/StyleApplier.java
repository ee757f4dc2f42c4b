/*
 * Single-method hook that receives a MapboxStyleManager to apply changes to.
 */
package app.map.layers;

import com.mapbox.maps.MapboxStyleManager;

public interface StyleApplier {
    void apply(MapboxStyleManager styleManager);
}
