/*
 * Routes log calls to the Datadog SDK, keeping one SDK logger per tag and sending nothing until an
 * enabled LogConfig.Datadog is set. Only the first config is accepted, so initialize must run
 * before the first setConfig for the SDK to start. Each log is prefixed with its tag and carries
 * per-call properties merged with device id and app name.
 */
package com.alranor.zumlogger

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.log.Logger as DatadogSdkLogger
import com.alranor.log.model.UserTraits
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import logging.LogConfig
import app.logging.Logger
import app.logging.ChatLogging
import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent

public class DatadogLogger : Logger {
    /**
     * Cache keyed by tag; each logger is built with the config at first use, which stays valid
     * because the config is never replaced.
     */
    private val loggers = mutableMapOf<String, DatadogSdkLogger>()
    private val globalAttributes = mutableMapOf<String, Any?>()
    private var config: LogConfig.Datadog? = null
    private var context: Context? = null
    private var sdkConfig: Logger.Config? = null

    private fun sendLog(level: Int, tag: String, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (config != null && config!!.enabled) {
            val logger = getLogger(tag)

            // Tag "Net" and message "timeout" give "Net: timeout"; a blank tag leaves the message
            // unchanged.
            val message = if (tag.isNotBlank()) {
                "$tag: $message"
            } else {
                message
            }
            // An error logged without a throwable gets a synthetic Error carrying the prefixed
            // message.
            val throwable = if (level == Log.ERROR && throwable == null) Error(message) else throwable
            // Attributes are namespaced and null values are sent as the text "null".
            val extra = (attributes + globalAttributes).mapKeys { "attributes_z.${it.key}" }.mapValues { it.value ?: "null" }
            // Global attributes are merged last, so device_id or app_name override a property of
            // the same name.
            logger.log(level, message, throwable, extra)
        }
    }

    private fun getLogger(name: String): DatadogSdkLogger {
        // The threshold comes from the per-name entry in config.loggers when present, else from
        // defaultLevel; this is reached only after sendLog has checked that config is set.
        return loggers[name] ?: DatadogSdkLogger.Builder()
            .setNetworkInfoEnabled(config!!.networkInfoEnabled)
            .setLogcatLogsEnabled(config!!.logcatLogsEnabled)
            .setRemoteLogThreshold(config!!.loggers[name]?.level?.priority ?: config!!.defaultLevel.priority)
            .setName(name)
            .build()
            .also { loggers[name] = it }
    }

    override fun setUser(userTraits: UserTraits) {
        if (Datadog.isInitialized()) {
            val userId = userTraits.userId
            // The id is passed separately, so userId and type are removed from the extra info;
            // calls made before the SDK is initialized are dropped.
            val extraInfo = userTraits.toMap().filterKeys { it !in setOf("userId", "type") }
            Datadog.setUserInfo(userId.orEmpty(), null, null, extraInfo)
        }
    }

    override fun setDeviceId(deviceId: String) {
        globalAttributes["device_id"] = deviceId
    }

    override fun setAppName(appName: String) {
        globalAttributes["app_name"] = appName
    }

    override fun error(tag: String, message: String) {
        sendLog(Log.ERROR, tag, message, null, emptyMap())
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        sendLog(Log.ERROR, tag, message, throwable, emptyMap())
    }

    override fun debug(tag: String, message: String) {
        sendLog(Log.DEBUG, tag, message, null, emptyMap())
    }

    override fun debug(tag: String, message: String, properties: Map<String, Any?>) {
        sendLog(Log.DEBUG, tag, message, null, properties)
    }

    override fun info(tag: String, message: String, properties: Map<String, Any?>) {
        sendLog(Log.INFO, tag, message, null, properties)
    }

    override fun initialize(context: Context, config: Logger.Config) {
        // The application context is kept rather than the one passed in, and is used only when
        // setConfig starts the SDK.
        this.context = context.applicationContext
        this.sdkConfig = config
    }

    override fun setConfig(config: LogConfig.Datadog) {
        // Once set, the config is not replaced; a different config kills the app.
        if (this.config != null) {
            // Compared with equals; a differing config logs a warning and ends the process with
            // status 0 one second later from a GlobalScope coroutine.
            if (this.config != config) {
                ChatLogging.logger.warn(tag = "DatadogLogger", message = "Datadog logger config has changed, app will be killed!")
                GlobalScope.launch {
                    delay(1000)
                    exitProcess(0)
                }
            } else {
                ChatLogging.logger.warn(tag = "DatadogLogger", message = "No change in Datadog logger config, new config will be ignored!")
            }
            return
        }
        this.config = config
        // The SDK starts with the first enabled config, once initialize has given the app context.
        val context = this.context
        val sdkConfig = this.sdkConfig
        // If the first config is disabled, or initialize has not run yet, this logger never starts
        // the SDK, because no later config gets past the early return.
        if (config.enabled && !Datadog.isInitialized() && context != null && sdkConfig != null) {
            Datadog.initialize(context, Configuration.Builder(sdkConfig.clientToken, sdkConfig.environment, sdkConfig.variant).build(), TrackingConsent.GRANTED)
            Logs.enable(LogsConfiguration.Builder().build())
        }
    }

    override fun warn(tag: String, message: String) {
        sendLog(Log.WARN, tag, message, null, emptyMap())
    }

    override fun errorWithProperties(
        tag: String,
        message: String,
        throwable: Throwable,
        properties: Map<String, Any?>
    ) {
        sendLog(Log.ERROR, tag, message, throwable, properties)
    }

    companion object
}
