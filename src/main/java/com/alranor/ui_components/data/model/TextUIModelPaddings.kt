/*
 * Holds the four padding sides as dimension resource IDs, which applyPaddings resolves to pixels.
 * The defaults use separate horizontal and vertical values, while EMPTY uses paddingAll on every
 * side.
 */
package com.alranor.ui_components.data.model

import com.alranor.ui_components.BackgroundDefaults

data class TextUIModelPaddings(
    val left: Int = BackgroundDefaults.paddingHorizontal,
    val top: Int = BackgroundDefaults.paddingVertical,
    val right: Int = BackgroundDefaults.paddingHorizontal,
    val bottom: Int = BackgroundDefaults.paddingVertical
) {
    companion object {
        val EMPTY = TextUIModelPaddings(
            BackgroundDefaults.paddingAll,
            BackgroundDefaults.paddingAll,
            BackgroundDefaults.paddingAll,
            BackgroundDefaults.paddingAll
        )
    }
}
