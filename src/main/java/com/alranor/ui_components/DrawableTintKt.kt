package com.alranor.ui_components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Tints a mutated copy of this drawable with the color resource [color]; returns this drawable
 * unchanged when [color] is null.
 */
fun Drawable.tintDrawable(
    context: Context,
    color: Int?
): Drawable = if (color != null) {
    // The drawable is mutated first so the filter does not spread to other drawables sharing its
    // state. SRC_IN keeps the shape's alpha and swaps its colour.
    mutate().also {
        it.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, color),
            PorterDuff.Mode.SRC_IN
        )
    }
} else {
    this
}
