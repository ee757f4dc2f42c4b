/*
 * Gives each overridden Logger method an empty body; the global logger variable starts as an
 * instance of this class, so those calls are discarded until another implementation is assigned.
 */
package app.logging

import com.alranor.log.model.UserTraits

internal class NoOpLogger : Logger {
    override fun setDeviceId(deviceId: String) {}

    override fun setAppName(appName: String) {}

    override fun logDebug(tag: String, message: String) {}

    override fun logEvent(message: String, properties: Map<String, Any>) {}

    override fun logError(tag: String, message: String, throwable: Throwable) {}

    override fun logInfo(tag: String, message: String) {}

    override fun setUserTraits(userTraits: UserTraits) {}

    override fun logError(tag: String, message: String, throwable: Throwable, properties: Map<String, Any>) {}
}
