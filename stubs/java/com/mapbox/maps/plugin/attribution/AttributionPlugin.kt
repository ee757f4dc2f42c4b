// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
package com.mapbox.maps.plugin.attribution

import android.graphics.Color
import android.view.Gravity
import com.mapbox.maps.MapView

/** Shows the map's data sources; the stand-in map has no attribution icon, so it is shown on request. */
interface AttributionDialogManager {
    fun showAttribution()
    fun onStop()
}

class AttributionPlugin {
    var iconColor: Int = Color.BLUE
    var position: Int = Gravity.BOTTOM or Gravity.START
    var dialogManager: AttributionDialogManager? = null
        private set

    fun setCustomAttributionDialogManager(manager: AttributionDialogManager) {
        dialogManager = manager
    }

    fun showAttribution() {
        dialogManager?.showAttribution()
    }
}

val MapView.attribution: AttributionPlugin
    get() = plugin(AttributionPlugin::class.java) { AttributionPlugin() }
