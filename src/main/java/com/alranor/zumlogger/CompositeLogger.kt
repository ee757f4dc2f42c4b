/*
 * Fans every Logger call out to each delegate in list order, by default Datadog, Crashlytics and
 * the Android log, so one call reaches all of them. The level passed at construction is pushed to
 * the delegates right away by the init block. Error calls are always forwarded as
 * errorWithProperties with the throwable's class name and message attached. A plain info call is
 * sent to each delegate as infoWithProperties with no properties.
 */
package com.alranor.zumlogger

import android.content.Context
import com.alranor.log.model.UserTraits
import logging.ChatLoggingSetup
import logging.LogConfig
import app.logging.Logger

internal class CompositeLogger(
    private val delegates: List<Logger> = listOf(
        DatadogLogger(),
        CrashlyticsLogger(),
        AndroidLogger(),
    ),
    private var logLevel: Logger.Level = Logger.Level.ERROR,
) : Logger {
    init {
        // Without this the delegates would keep their own starting levels instead of ERROR or the
        // level passed in.
        setLevel(logLevel)
    }

    override fun identify(userTraits: UserTraits) {
        delegates.forEach { it.identify(userTraits) }
    }

    override fun setDeviceId(deviceId: String) {
        delegates.forEach { it.setDeviceId(deviceId) }
    }

    override fun setAppName(appName: String) {
        delegates.forEach { it.setAppName(appName) }
    }

    override fun debug(tag: String, message: String) {
        delegates.forEach { it.debug(tag, message) }
    }

    override fun trackEvent(message: String, properties: Map<String, Any>) {
        delegates.forEach { it.trackEvent(message, properties) }
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        // exception_name holds the class name, such as java.lang.IllegalStateException, and
        // exception_message may be null when the throwable has no message.
        delegates.forEach {
            it.errorWithProperties(
                tag,
                message,
                throwable,
                mapOf("exception_name" to throwable.javaClass.name, "exception_message" to throwable.message)
            )
        }
    }

    override fun warn(tag: String, message: String) {
        delegates.forEach { it.warn(tag, message) }
    }

    override fun warnWithProperties(tag: String, message: String, properties: Map<String, Any>) {
        delegates.forEach { it.warnWithProperties(tag, message, properties) }
    }

    override fun infoWithProperties(tag: String, message: String, properties: Map<String, Any>) {
        delegates.forEach { it.infoWithProperties(tag, message, properties) }
    }

    override fun setLevel(level: Logger.Level) {
        // The stored level is kept in step with what the delegates were last given.
        logLevel = level
        delegates.forEach { it.setLevel(level) }
    }

    override fun setConfig(config: LogConfig.Datadog) {
        delegates.forEach { it.setConfig(config) }
    }

    override fun configure(config: ChatLoggingSetup.ChatLoggingConfig) {
        delegates.forEach { it.configure(config) }
    }

    override fun info(tag: String, message: String) {
        // Delegates receive infoWithProperties with an empty map here, not their own two-argument
        // info.
        delegates.forEach { it.infoWithProperties(tag, message, emptyMap())}
    }

    override fun info(tag: String, message: String, properties: Map<String, Any?>) {
        delegates.forEach { it.info(tag, message, properties) }
    }

    override fun initialize(context: Context, config: Logger.Config) {
        delegates.forEach { it.initialize(context, config) }
    }

    override fun errorWithProperties(
        tag: String,
        message: String,
        throwable: Throwable,
        properties: Map<String, Any?>
    ) {
        // On the right side of the plus, these two keys replace any exception_name or
        // exception_message the caller already passed.
        delegates.forEach {
            it.errorWithProperties(
                tag,
                message,
                throwable,
                properties + mapOf("exception_name" to throwable.javaClass.name, "exception_message" to throwable.message)
            )
        }
    }
}
