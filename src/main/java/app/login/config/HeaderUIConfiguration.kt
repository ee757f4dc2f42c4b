/*
 * bindHeader hides each view whose field is null, and the icon-title block when both are null.
 */
package app.login.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HeaderUIConfiguration(
    val toolbarUIConfiguration: ToolbarUIConfiguration? = null,
    @DrawableRes val iconRes: Int? = null,
    @StringRes val title: Int? = null,
    @StringRes val description: Int? = null,
)
