/*
 * Contract for binding to a Mapbox style manager at a layer position. It also has a static helper
 * that imitates default arguments: the helper maps a bit mask to a null position and then calls
 * bindTo.
 */
package app.map.layers;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;

public interface LayerBinder {
    void bindTo(MapboxStyleManager styleManager, LayerPosition position);

    /**
     * Static holder for the default-argument helper; it is only called with the binder passed in
     * explicitly.
     */
    abstract class DefaultImpls {
        // Bit 2 of the mask marks the position as omitted, so it falls back to null
        public static void bindTo(LayerBinder binder, MapboxStyleManager styleManager, LayerPosition position, int mask, Object superMarker) {
            // A non-null superMarker marks a super call, which this helper always rejects.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindTo");
            } else {
                // Example: mask 3 sends null to bindTo, while mask 1 sends the caller's position
                // unchanged.
                if ((mask & 2) != 0) {
                    position = null;
                }

                binder.bindTo(styleManager, position);
            }
        }
    }
}
