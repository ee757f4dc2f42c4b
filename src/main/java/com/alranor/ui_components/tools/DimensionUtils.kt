package com.alranor.ui_components.tools

import android.content.res.Resources

/**
 * dp to pixels by the system display density, for code that has no Context at hand.
 */
object DimensionUtils {
    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp.toFloat())
}

fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)
