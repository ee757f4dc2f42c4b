package com.alranor.ui_components.tools

import android.content.res.Resources

/**
 * This many dp in pixels, by the system display density.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
