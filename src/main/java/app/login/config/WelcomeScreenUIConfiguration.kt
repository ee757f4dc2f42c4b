/*
 * Welcome screen settings: background image, title text model, separator toggle and one action
 * button.
 */
package app.login.config

import androidx.annotation.DrawableRes
import com.alranor.ui_components.data.model.TextUIModel

data class WelcomeScreenUIConfiguration(
    @DrawableRes val bgImgRes: Int,
    val title: TextUIModel,
    val showSeparator: Boolean,
    val actionButtonUIModel: ActionButtonUIModel,
)
