/*
 * Gives each overridden Analytics method an empty body; the global analytics variable starts as an
 * instance of this class, so analytics calls have no effect until another implementation is
 * assigned.
 */
package app.logging

import android.content.Context
import com.alranor.log.model.UserTraits
import logging.RemoteConfig

internal class NoOpAnalytics : Analytics {
    override fun setDeviceId(deviceId: String) {}

    override fun setAppName(appName: String) {}

    override fun initialize(context: Context, remoteConfig: RemoteConfig) {}

    override fun recordEvent(name: String, properties: Map<String, Any>) {}

    override fun setContext(context: Context) {}

    override fun setUserTraits(userTraits: UserTraits) {}

    override fun trackEvent(event: String, properties: Map<String, Any>) {}

    override fun trackScreen(event: String) {}
}
