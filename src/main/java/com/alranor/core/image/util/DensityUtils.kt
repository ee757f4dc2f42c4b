@file:JvmName("DensityUtils")

package com.alranor.core.image.util

import android.content.Context
import android.content.res.Resources

/** Converts dp to pixels with the screen density. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
