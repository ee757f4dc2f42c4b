/*
 * Shows the map attribution in an AlertDialog and keeps only the latest dialog in a field, so a
 * later call or onStop can dismiss it.
 */
package com.alranor.zum.ui.base

import android.app.AlertDialog
import android.content.Context
import com.mapbox.maps.plugin.attribution.AttributionDialogManager

/**
 * Lists the map's data sources in a plain dialog.
 */
class MapAttributionDialog(private val context: Context) : AttributionDialogManager {
    private var dialog: AlertDialog? = null

    override fun showAttribution() {
        // Closes any dialog still open, so repeated taps do not stack dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setItems(arrayOf("\u00a9 Mapbox", "\u00a9 OpenStreetMap")) { _, _ -> }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onStop() {
        dialog?.dismiss()
        dialog = null
    }
}
