/*
 * Code validation screen settings; the next button alone lacks a default.
 */
package app.login.config

import androidx.annotation.StringRes

data class CodeValidationUIConfiguration(
    val showToolbarTitle: Boolean = true,
    @StringRes val description: Int? = null,
    val nextButtonUIModel: ActionButtonUIModel,
)
