package app.lifecycle

/**
 * The analytics name of a screen: the name the screen gives, or the default when it is blank.
 */
class ScreenNameRegistry private constructor() {
    fun nameFor(screenName: String, default: String): String = screenName.ifBlank { default }

    companion object {
        private val INSTANCE = ScreenNameRegistry()

        @JvmStatic
        fun instance(): ScreenNameRegistry = INSTANCE
    }
}
