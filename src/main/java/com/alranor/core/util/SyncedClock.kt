package com.alranor.core.util

import k3.e_2
import app.logging.ChatLogging

class SyncedClock(
    private val kronosClock: e_2
) {

    fun now(): Long {
        // A null d() is only logged; b() is still returned.
        if (kronosClock.d() == null) {
            ChatLogging.logger.warn("TimeSyncUtil", "Kronos clock with systemTime is not available")
        }
        return kronosClock.b()
    }

    companion object
}
