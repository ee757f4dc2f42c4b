/*
 * Getter-only description of a map layer: its id, zoom limits, untyped lists, attach, reload and
 * apply hooks, and transition options.
 */
package app.map.layers;

import com.mapbox.maps.TransitionOptions;

import java.util.List;

public interface LayerDefinition {
    String getId();

    StyleElement getMinZoom();
    StyleElement getMaxZoom();

    List getCallbacks();
    List getProperties();
    List getLayers();
    List getFilters();

    LayerAttacher getAttacher();
    StyleReloader getReloader();
    StyleApplier getApplier();

    TransitionOptions getTransition();
}
