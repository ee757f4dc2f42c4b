package app.login.config

import androidx.annotation.DrawableRes

/**
 * The orientation the login screens run in; portrait shows a background behind the logo.
 */
sealed class ScreenOrientation {
    data class Portrait(@DrawableRes val backgroundResource: Int) : ScreenOrientation()

    data object Landscape : ScreenOrientation()
}
