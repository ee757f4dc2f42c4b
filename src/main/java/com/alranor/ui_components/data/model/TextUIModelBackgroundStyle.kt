/*
 * Describes the optional background drawn behind a text element, either as a filled shape or as an
 * outlined one with a stroke. The sealed base declares colour, paddings and corner radius with
 * defaults, and each subclass overrides them. Callers can read those properties through the base
 * type and branch on the subclass for stroke details.
 */
package com.alranor.ui_components.data.model

import com.alranor.ui_components.BackgroundDefaults
import com.alranor.ui_components.Color2

sealed class TextUIModelBackgroundStyle (
    open val backgroundColor: TextUIModelColor = TextUIModelColor.TextUIModelColorRes(Color2.defaultBackground),
    open val paddings: TextUIModelPaddings = TextUIModelPaddings(),
    open val cornerRadius: Int? = null
    ) {

        /**
         * A Filled background has no default colour, so one must be supplied. A null cornerRadius
         * leaves the radius unset.
         */
        data class Filled(
            override val backgroundColor: TextUIModelColor,
            override val paddings: TextUIModelPaddings = TextUIModelPaddings(),
            override val cornerRadius: Int? = null,
        ) : TextUIModelBackgroundStyle()

        /**
         * The subclasses call the base constructor with no arguments, so the base defaults are
         * only backing values and the overriding properties are what reads return. An Outlined
         * background always has a corner radius and adds a stroke colour and width.
         */
        data class Outlined(
            override val backgroundColor: TextUIModelColor = TextUIModelColor.TextUIModelColorRes(Color2.defaultBackground),
            override val paddings: TextUIModelPaddings = TextUIModelPaddings(),
            override val cornerRadius: Int = BackgroundDefaults.defaultCornerRadius,
            val strokeColor: TextUIModelColor = TextUIModelColor.TextUIModelColorRes(Color2.defaultStroke),
            val strokeWidth: Int = BackgroundDefaults.defaultStrokeWidth
        ) : TextUIModelBackgroundStyle()
}
