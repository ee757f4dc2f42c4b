/*
 * Optional toolbar title string; bindHeader sets it only when non-null.
 */
package app.login.config

import androidx.annotation.StringRes

data class ToolbarUIConfiguration(
    @StringRes val title: Int? = null,
)
