/*
 * Button label with color and background resource ids, applied by bindActionButton.
 */
package app.login.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ActionButtonUIModel(
    val text: String,
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundRes: Int,
)
