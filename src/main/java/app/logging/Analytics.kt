/*
 * Every member has a default body, so an implementation overrides only what it sends. setAppId
 * reaches setAppName, and setUserTraits reaches identify. An override of the target method
 * therefore also receives calls made through its alias. The single-argument screen form passes an
 * empty property map.
 */
package app.logging

import android.content.Context
import com.alranor.log.model.UserTraits
import logging.RemoteConfig

/**
 * The app's analytics. Every event form ends in [trackWithProperties], every screen form in
 * [trackScreen] with properties; a sink overrides those and what it sets up.
 */
interface Analytics {
    fun setDeviceId(deviceId: String) {}
    fun setAppName(appName: String) {}
    fun setAppId(appId: String) = setAppName(appId)
    fun setUserType(userType: String) {}
    fun initialize(context: Context) {}
    /**
     * The plain initialize runs before configure. A sink that overrides this two-argument form
     * replaces both calls, unless it calls them itself.
     */
    fun initialize(context: Context, remoteConfig: RemoteConfig) {
        initialize(context)
        configure(context, remoteConfig)
    }
    fun setContext(context: Context) {}
    fun configure(context: Context, remoteConfig: RemoteConfig) {}

    fun identify(userTraits: UserTraits) {}
    fun setUserTraits(userTraits: UserTraits) = identify(userTraits)

    fun trackWithProperties(event: String, properties: Map<String, Any?>) {}
    fun track(event: String) = trackWithProperties(event, emptyMap())
    fun track(event: String, properties: Map<String, Any?>) = trackWithProperties(event, properties)
    fun trackEvent(event: String) = track(event)
    /**
     * These forms accept only non-null values, yet they reach the same nullable-valued
     * trackWithProperties as the other forms.
     */
    fun trackEvent(event: String, properties: Map<String, Any>) = trackWithProperties(event, properties)
    fun recordEvent(name: String, properties: Map<String, Any>) = trackWithProperties(name, properties)
    fun logEvent(name: String) = track(name)
    fun logEvent(name: String, properties: Map<String, Any?>) = trackWithProperties(name, properties)

    fun trackScreen(screenName: String) = trackScreen(screenName, emptyMap())
    fun trackScreen(screenName: String, properties: Map<String, Any?>) {}
}
