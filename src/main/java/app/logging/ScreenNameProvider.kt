package app.logging

/**
 * A screen that names itself for screen tracking. Screens override [getScreenName] (or
 * [screenName]); without either the class name stands.
 */
interface ScreenNameProvider {
    fun getScreenName(): String = javaClass.simpleName
    fun screenName(): String = getScreenName()
}
