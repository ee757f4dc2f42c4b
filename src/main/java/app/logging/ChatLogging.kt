@file:JvmName("ChatLogging")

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
 * Runs handle only when this level's number is at least logLevel's, e.g. 3 against 2 runs and 1
 * against 2 skips.
 */
internal inline fun Logger.LogLevel.logIfLevelAtLeast(logLevel: Logger.LogLevel, crossinline handle: () -> Unit) {
    if (this.level >= logLevel.level) {
        handle()
    }
}
