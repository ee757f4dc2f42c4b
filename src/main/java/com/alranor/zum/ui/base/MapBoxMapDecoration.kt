/*
 * Adapts a Mapbox MapView to MapViewDelegate. Every lifecycle call except onStart does nothing.
 * Only setZoomLevel, getMapAsync and onStart act. onStart loads the style named by a string
 * resource and sets up the attribution plugin, and it repeats this on every start.
 */
package com.alranor.zum.ui.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.alranor.zum.R

class MapBoxMapDecoration(val mapView: MapView) : MapViewDelegate {

    private val context: Context = mapView.context.applicationContext
    override fun setZoomLevel(alpha: Float) {
        // The value is written to the view's alpha: 1F shows the map fully and 0F hides it.
        mapView.alpha = alpha
    }

    override fun onResume() {
        // do nothing;
    }

    override fun onCreate(outState: Bundle) {
        // do nothing;
    }

    override fun getMapAsync(callback: MapHost) {
        // The callback runs at once, and each call gets a new controller from
        // MapDecorationFactory.forMapView.
        callback.attachMapCallback(MapDecorationFactory.forMapView(mapView))
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // do nothing;
    }

    override fun onPause() {
        // do nothing;
    }

    override fun onDestroy() {
        // do nothing;
    }

    override fun onLowMemory() {
        // do nothing;
    }

    override fun onStart() {
        mapView.getMapboxMapDeprecated()
            .loadStyleUri(context.getString(R.string.zum_mapbox_style_uri))
        val attributionPlugin = mapView.attribution
        attributionPlugin.iconColor = Color.GRAY
        attributionPlugin.position = Gravity.BOTTOM or Gravity.END
        attributionPlugin.setCustomAttributionDialogManager(MapAttributionDialog(mapView.context))
    }

    override fun onStop() {
        // do nothing;
    }
}
