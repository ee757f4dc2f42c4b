/*
 * Wraps a colour as either a resource ID or a literal colour int. The subclass tells a renderer
 * whether color must be resolved before use.
 */
package com.alranor.ui_components.data.model

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class TextUIModelColor (
    open val color: Int
    ) {
    data class TextUIModelColorRes(@ColorRes override val color: Int) : TextUIModelColor(color)
    data class TextUIModelColorInt(@ColorInt override val color: Int) : TextUIModelColor(color)
}
