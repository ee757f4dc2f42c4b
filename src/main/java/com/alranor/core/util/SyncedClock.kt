package com.alranor.core.util

import com.lyft.kronos.KronosClock
import app.logging.ChatLogging

class SyncedClock(
    private val kronosClock: KronosClock
) {

    fun now(): Long {
        // A null NTP time is only logged; the current time is still returned.
        if (kronosClock.getCurrentNtpTimeMs() == null) {
            ChatLogging.logger.warn("TimeSyncUtil", "Kronos clock with systemTime is not available")
        }
        return kronosClock.getCurrentTimeMs()
    }

    companion object
}
