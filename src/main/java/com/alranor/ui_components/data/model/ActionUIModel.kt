/*
 * Describes one UI action: its label, behavior, style, background and click callbacks. The model
 * is Serializable, but both callbacks are @Transient, so Java serialization does not keep them.
 */
package com.alranor.ui_components.data.model

import android.graphics.Rect
import androidx.annotation.AttrRes
import com.alranor.ui_components.ActionColors
import java.io.Serializable

data class ActionUIModel(
    val paddingRect: Rect? = null,
    val text: TextUIModel,
    val behavior: ActionBehavior = ActionBehavior.NEUTRAL,
    val style: ActionStyle = ActionStyle.NONE,
    val model: Serializable = object : Serializable {},
    val backgroundResId: Int = ActionColors.defaultBackground,
    val backgroundDrawable: Int? = null,
    @Transient
    val onClick: () -> Unit = {},
    @Transient
    val onActionResult: ((Any?) -> Unit)? = null,
    val enabled: Boolean = true,
    @AttrRes
    val styleRes: Int = 0
) : Serializable {

    // Sets how the action is drawn; NONE is the default.
    enum class ActionStyle {
        NONE,
        OUTLINED_BUTTON,
        FILLED_BUTTON,
        FLAT_BUTTON,
        BOTTOM_SLIDE
    }
}
