/*
 * FrameLayout that, when constructed, adds a single ComposeView rendering SettingsScreen, letting
 * the Compose settings UI sit in a view hierarchy.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

class SettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val composeView = ComposeView(context)
            .apply {
                setContent { SettingsScreen() }
            }
        addView(composeView)
    }
}
