/*
 * Sends errors to Firebase Crashlytics as recorded exceptions whose message is "tag: message",
 * with each error path passing through logIfLevelAtLeast against a level that starts at ERROR.
 * Device id and app name are kept in globalAttributes and attached as custom keys, together with
 * per-call properties, on errorWithProperties and logWithProperties. Debug calls are dropped.
 */
package com.alranor.zumlogger

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alranor.log.model.UserTraits
import app.logging.Logger
import app.logging.Logger.Level
import logging.logIfLevelAtLeast

public class CrashlyticsLogger() : Logger {
    private var level: Level = Level.ERROR
    /**
     * Holds device_id and app_name; it is merged after the per-call map, so on a duplicate key the
     * global value wins.
     */
    private val globalAttributes = mutableMapOf<String, Any?>()

    private fun reportError(message: String) {
        logIfLevelAtLeast(level, Level.ERROR) {
            FirebaseCrashlytics.getInstance().apply {
                // A new Throwable is built here, so the top frames of its stack trace are in this
                // logger rather than at the caller.
                recordException(Throwable(message))
            }
        }
    }

    private fun reportThrowable(message: String, throwable: Throwable) {
        logIfLevelAtLeast(level, Level.ERROR) {
            FirebaseCrashlytics.getInstance().apply {
                recordException(Throwable(message, throwable))
            }
        }
    }

    private fun reportWithAttributes(
        message: String,
        throwable: Throwable,
        attributes: Map<String, Any?>
    ) {
        logIfLevelAtLeast(level, Level.ERROR) {
            FirebaseCrashlytics.getInstance().apply {
                CustomKeysAndValues.Builder()
                    .apply {
                        (attributes + globalAttributes).forEach { (key, value) ->
                            putString(key, value.toString())
                        }
                    }
                    .build()
                    .let { setCustomKeys(it) }
                recordException(Throwable(message, throwable))
            }
        }
    }

    override fun setUser(userTraits: UserTraits) {
        // A null userId is sent as an empty string, replacing any earlier id.
        FirebaseCrashlytics.getInstance().setUserId(userTraits.userId ?: "")
    }

    override fun setDeviceId(deviceId: String) {
        globalAttributes["device_id"] = deviceId
    }

    override fun setAppName(appName: String) {
        globalAttributes["app_name"] = appName
    }

    override fun error(tag: String, message: String) {
        reportError("$tag: $message")
    }

    override fun logWithProperties(
        message: String,
        properties: Map<String, Any?>
    ) {
        // This path does not go through logIfLevelAtLeast, so the stored level has no effect on
        // it.
        FirebaseCrashlytics.getInstance().apply {
            CustomKeysAndValues.Builder()
                .apply {
                    (properties + globalAttributes).forEach { (key, value) ->
                        putString(key, value.toString())
                    }
                }
                .build()
                .let { setCustomKeys(it) }

            // The message is logged after the keys are set, and no exception is recorded.
            log(message)
        }
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        reportThrowable("$tag: $message", throwable)
    }

    override fun debug(tag: String, message: String) {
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
        reportWithAttributes("$tag: $message", throwable, properties)
    }

}
