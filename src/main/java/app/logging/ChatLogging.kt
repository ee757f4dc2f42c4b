package app.logging

/*
 * Static-only wrapper for typical Java-style access to [Logger] methods.
 */

internal var logger: Logger = NoOpLogger()
/**
 * Both globals start as no-ops and can be reassigned. screenAnalytics reports through whichever
 * instances are current.
 */
internal var analytics: Analytics = NoOpAnalytics()
internal val screenAnalytics = SupportScreenAnalytics()

/**
 * The globals above under the names callers use: `ChatLogging.logger` and `ChatLogging.analytics`
 * from Kotlin, `ChatLogging.getLogger()`, `setLogger(..)` and the others from Java and Kotlin.
 */
internal object ChatLogging {
    @get:JvmName("currentLogger") @set:JvmStatic
    var logger: Logger
        get() = app.logging.logger
        set(value) { app.logging.logger = value }

    @get:JvmName("currentAnalytics") @set:JvmStatic
    var analytics: Analytics
        get() = app.logging.analytics
        set(value) { app.logging.analytics = value }

    @get:JvmName("currentScreenAnalytics")
    val screenAnalytics: SupportScreenAnalytics get() = app.logging.screenAnalytics

    @JvmStatic fun getLogger(): Logger = logger
    @JvmStatic fun logger(): Logger = logger
    @JvmStatic fun getInstance(): Logger = logger
    @JvmStatic fun errors(): Logger = logger
    @JvmStatic fun events(): Logger = logger
    @JvmStatic fun getAnalytics(): Analytics = analytics
    @JvmStatic fun getScreenAnalytics(): SupportScreenAnalytics = screenAnalytics
}

/**
 * Runs handle only when this level's number is at least logLevel's, e.g. 3 against 2 runs and 1
 * against 2 skips.
 */
internal inline fun Logger.Level.logIfLevelAtLeast(logLevel: Logger.Level, crossinline handle: () -> Unit) {
    if (this.priority >= logLevel.priority) {
        handle()
    }
}
