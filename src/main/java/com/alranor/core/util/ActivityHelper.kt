package com.alranor.core.util

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object ActivityHelper {
    /**
     * Styles the status bar for consistent appearance across API levels.
     * Sets a red status bar with white text/icons.
     */
    fun styleStatusBar(activity: Activity) {
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BARS_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags must change first. Light-status-bars
        // false gives white icons on the red bar.
        val window: Window = activity.window
        // 1. Add the FLAG_DRAWS_SYSTEM_BARS_BACKGROUNDS flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 2. Clear the FLAG_TRANSLUCENT_STATUS flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 3. Set the status bar background color
        @Suppress("deprecation")
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.holo_red_dark)

        // 4. Set the status bar content color (light icons)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }
}
