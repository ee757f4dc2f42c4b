/*
 * Forwards log calls to Android's Log at error, debug and info priority, each call handing the
 * stored level and its own priority to logIfLevelAtLeast. Device id, app name and user traits are
 * accepted but ignored, and properties reach logcat only as text appended to the message.
 */
package com.alranor.zumlogger

import android.util.Log
import com.alranor.log.model.UserTraits
import app.logging.Logger
import app.logging.Logger.Level
import logging.logIfLevelAtLeast

public class AndroidLogger() : Logger {

    /**
     * Starts at ERROR until setLevel is called.
     */
    private var level: Level = Level.ERROR

    override fun setDeviceId(deviceId: String) {
    }

    override fun setAppName(appName: String) {
    }

    override fun setUser(userTraits: UserTraits) {
    }

    override fun error(tag: String, message: String) {
        logIfLevelAtLeast(level, Level.ERROR) { Log.e(tag, message, null) }
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        logIfLevelAtLeast(level, Level.ERROR) { Log.e(tag, message, throwable) }
    }

    override fun debug(tag: String, message: String) {
        logIfLevelAtLeast(level, Level.DEBUG) { Log.d(tag, message) }
    }

    override fun info(tag: String, message: String, properties: Map<String, Any?>) {
        logIfLevelAtLeast(level, Level.INFO) {
            // With message "saved" and properties {id=7}, the logged text is "saved,
            // properties={id=7}"; an empty map leaves the message unchanged.
            val props = if (properties.isNotEmpty()) {
                "$message, properties=$properties"
            } else {
                message
            }
            Log.i(tag, props)
        }
    }


    override fun setLevel(level: Level) {
        this.level = level

    }

    override fun errorWithProperties(
        tag: String,
        message: String,
        throwable: Throwable,
        properties: Map<String, Any?>
    ) {
        logIfLevelAtLeast(level, Level.ERROR) {
            val text = if (properties.isNotEmpty()) {
                "$message, properties=$properties"
            } else {
                message
            }
            Log.e(tag, text, throwable)
        }
    }
}
