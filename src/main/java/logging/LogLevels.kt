package logging

import app.logging.Logger
import app.logging.logIfLevelAtLeast

/**
 * Runs handle when a message at messageLevel passes a sink set to level: ERROR passes ERROR,
 * DEBUG does not.
 */
internal inline fun logIfLevelAtLeast(level: Logger.Level, messageLevel: Logger.Level, crossinline handle: () -> Unit) =
    messageLevel.logIfLevelAtLeast(level, handle)
