/*
 * Holds the level, config, factory and options types, then a chain of default methods. The many
 * call forms collapse onto five empty ones: debug(tag, message), info with properties, warn(tag,
 * message), errorWithProperties and logWithProperties. Properties passed to debug and warn forms
 * are dropped on the way there. A sink that needs those properties must override the richer form
 * itself.
 */
package app.logging

import android.content.Context
import android.util.Log
import com.alranor.log.model.UserTraits
import logging.ChatLoggingSetup
import logging.LogConfig

/**
 * The app's logger. Every member has a body, so a sink overrides only what it handles: debug,
 * warn and error fall through from their richer forms to the plain ones, info from the plain form
 * to the one with properties. The other names are the forms callers use for the same levels.
 */
interface Logger {
    /**
     * priority reuses android.util.Log constants, from VERBOSE 2 to ERROR 6, so levels can be
     * compared numerically or passed to Log.println.
     */
    enum class Level(val priority: Int) {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
    }

    /** What [initialize] needs to start the remote sinks. */
    data class Config(val clientToken: String = "", val environment: String = "prod", val variant: String = "")

    /**
     * A fun interface, so a lambda that returns a Logger can serve as the factory.
     */
    fun interface Factory {
        fun create(): Logger
    }

    data class Options(val level: Level) {
        companion object {
            @JvmStatic
            fun fromSettings(level: Level?): Options = Options(level ?: Level.ERROR)
        }
    }

    fun setDeviceId(deviceId: String) {}
    fun setAppName(appName: String) {}
    fun setAppId(appId: String) = setAppName(appId)
    fun setUserType(userType: String) {}
    fun setLevel(level: Level) {}
    fun setOptions(options: Options) = setLevel(options.level)
    fun initialize(context: Context, config: Config) {}
    fun setConfig(config: LogConfig.Datadog) {}
    /**
     * The level is set before the Datadog config. A sink that overrides only setLevel and
     * setConfig receives both without overriding this method.
     */
    fun configure(config: ChatLoggingSetup.ChatLoggingConfig) {
        setLevel(config.level)
        setConfig(config.datadog)
    }

    fun setUser(userTraits: UserTraits) {}
    fun identify(userTraits: UserTraits) = setUser(userTraits)
    fun setUserTraits(userTraits: UserTraits) = identify(userTraits)

    fun debug(tag: String, message: String) {}
    fun debug(tag: String, message: String, properties: Map<String, Any?>) = debug(tag, message)
    fun d(tag: String, message: String) = debug(tag, message)
    /**
     * A throwable is folded into the message through its toString, for example "load failed:
     * java.io.IOException: timeout". The debug form it reaches then drops the properties.
     */
    fun d(tag: String, message: String, throwable: Throwable?, properties: Map<String, Any?>) =
        debug(tag, if (throwable == null) message else "$message: $throwable", properties)
    fun logDebug(tag: String, message: String) = debug(tag, message)
    /**
     * Verbose messages go out at debug level; no forwarding method here uses the VERBOSE entry of
     * Level.
     */
    fun logVerbose(tag: String, message: String) = debug(tag, message)

    fun info(tag: String, message: String) = info(tag, message, emptyMap())
    fun info(tag: String, message: String, properties: Map<String, Any?>) {}
    fun infoWithProperties(tag: String, message: String, properties: Map<String, Any>) = info(tag, message, properties)
    fun logInfo(tag: String, message: String) = info(tag, message)
    fun log(tag: String, message: String) = info(tag, message)
    fun log(tag: String, message: String, properties: Map<String, Any?>) = info(tag, message, properties)
    /**
     * This throwable form logs at info level, with the throwable's toString appended to the
     * message. No error form is involved.
     */
    fun log(tag: String, message: String, throwable: Throwable) = info(tag, "$message: $throwable")

    fun warn(tag: String, message: String) {}
    fun warnWithProperties(tag: String, message: String, properties: Map<String, Any>) = warn(tag, message)

    /**
     * Without a throwable, a new one is made from the message, so the report carries a stack trace
     * captured at this call.
     */
    fun error(tag: String, message: String) = error(tag, message, Throwable(message))
    fun error(tag: String, message: String, throwable: Throwable) = errorWithProperties(tag, message, throwable, emptyMap())
    fun error(tag: String, message: String, throwable: Throwable, attributes: Map<String, Any?>) =
        errorWithProperties(tag, message, throwable, attributes)
    fun error(tag: String, message: String, exception: Exception, properties: Map<String, Any?>) =
        errorWithProperties(tag, message, exception, properties)
    /**
     * Every error, errorMessage, logError, logErrorWithParams and logException form ends here. A
     * sink that overrides only this method receives all of them.
     */
    fun errorWithProperties(tag: String, message: String, throwable: Throwable, properties: Map<String, Any?>) {}
    fun errorMessage(tag: String, message: String) = error(tag, message)
    fun logError(tag: String, message: String) = error(tag, message)
    fun logError(tag: String, message: String, throwable: Throwable) = error(tag, message, throwable)
    fun logError(tag: String, message: String, throwable: Throwable, properties: Map<String, Any>) =
        errorWithProperties(tag, message, throwable, properties)
    fun logErrorWithParams(tag: String, message: String, throwable: Throwable, params: Map<String, Any?>) =
        errorWithProperties(tag, message, throwable, params)
    fun logException(tag: String, message: String, throwable: Throwable) = error(tag, message, throwable)
    fun logException(tag: String, message: String, throwable: Throwable, params: Map<String, Any?>) =
        errorWithProperties(tag, message, throwable, params)

    /** A breadcrumb: kept with the next report, not shown on its own. */
    fun logWithProperties(message: String, properties: Map<String, Any?>) {}
    /**
     * trackEvent and the two-argument logEvent become breadcrumbs. The three-argument logEvent and
     * addBreadcrumb go to info instead and never reach logWithProperties.
     */
    fun trackEvent(message: String, properties: Map<String, Any>) = logWithProperties(message, properties)
    fun logEvent(message: String, properties: Map<String, Any>) = trackEvent(message, properties)
    fun logEvent(tag: String, message: String, properties: Map<String, Any?>) = info(tag, message, properties)
    fun addBreadcrumb(category: String, message: String, properties: Map<String, Any?>) = logEvent(category, message, properties)
}
