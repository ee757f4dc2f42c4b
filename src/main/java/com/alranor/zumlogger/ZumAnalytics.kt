/*
 * Sends identify and track calls to Segment and mirrors each tracked event or screen into
 * ChatLogging.logger as a warning plus a trackEvent call. initialize must run first, because
 * identify, trackWithProperties and trackScreen do nothing while context is null. configure reads
 * a Config stored in SharedPreferences once, then replaces it whenever the remote config has a
 * newer version. shouldTrack uses that Config only to decide whether an event reaches Segment, and
 * logging happens either way. The device id and app name stored in defaultProperties are merged
 * into every event and screen.
 */
package com.alranor.zumlogger

import android.content.Context
import android.content.SharedPreferences
import com.alranor.log.model.UserTraits
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import kotlin.random.Random
import app.logging.Analytics
import app.logging.ChatLogging
import logging.RemoteConfig
import com.segment.analytics.Analytics as SegmentAnalytics

class ZumAnalytics internal constructor(private val segmentWriteKey: String) : Analytics {
    data class Config(val configVersion: Int = 0, val isEnabled: Boolean = true, val exclusionList: Set<String> = emptySet())

    private var context: Context? = null
    private var prefs: SharedPreferences? = null
    private var config: Config? = null
    /**
     * Traits start with name, email, phone, first and last name set to empty strings, and each
     * identify call merges into this same object, so values build up across calls.
     */
    private var traits = createTraits()
    private val defaultProperties: MutableMap<String, Any> = mutableMapOf()

    private fun shouldTrack(event: String): Boolean {
        // Before configure sets a config, every event passes; after that the event needs isEnabled
        // and must be missing from exclusionList.
        return config?.let { it.isEnabled && !it.exclusionList.contains(event) } ?: true
    }

    private fun createTraits(): Traits {
        traits = Traits().putName("").putEmail("").putPhone("").putFirstName("").putLastName("")
        return traits;
    }

    private fun logTrackedEvent(event: String, properties: Map<String, Any>) {
        val msgWithPrefix = "[Event] $event"
        // Only the warning copy gets the extra event_name key, and trackEvent receives the
        // properties unchanged.
        ChatLogging.logger.warnWithProperties("Analytics", msgWithPrefix, properties + ("event_name" to event))
        ChatLogging.logger.trackEvent(msgWithPrefix, properties)
    }

    private fun logScreen(screenName: String, properties: Map<String, Any>) {
        val msgWithPrefix = "[Screen] $screenName"
        // Adding the list of pairs puts event_name as SCREEN_SHOWN and name as the screen name
        // into the warning copy only.
        ChatLogging.logger.warnWithProperties("Analytics", msgWithPrefix, properties + listOf("event_name" to "SCREEN_SHOWN", "name" to screenName))
        ChatLogging.logger.trackEvent(msgWithPrefix, properties)
    }

    override fun initialize(context: Context) {
        this.context = context
        val options = SegmentAnalytics.Builder(context, segmentWriteKey).build()
        options.optOut(false)
        SegmentAnalytics.setSingletonInstance(options)
    }

    override fun identify(userTraits: UserTraits) {
        val partialTraits = userTraits.toMap();
        // userId is passed on its own as the first identify argument, so it is kept out of the
        // traits along with type.
        val newTraits = partialTraits.filter { !setOf("userId", "type").contains(it.key) }
        traits.putAll(newTraits)
        context?.let {
            SegmentAnalytics.with(it).identify(userTraits.userId, traits, null)
            SegmentAnalytics.with(it).flush()
            ChatLogging.logger.info("Analytics", "Updated user traits to $userTraits");
        }
    }

    override fun trackWithProperties(event: String, properties: Map<String, Any?>) {
        context?.let {
            val eventProperties = Properties()
            // defaultProperties sits on the right, so its device_id and app_name replace caller
            // keys with the same names, and null values are stored as the string "null".
            for ((k, v) in properties + defaultProperties) {
                eventProperties[k] = v ?: "null"
            }
            if (shouldTrack(event)) {
                SegmentAnalytics.with(it).track(event, eventProperties)
            }
            // This runs even when shouldTrack blocks the Segment call.
            logTrackedEvent(event, eventProperties)
        }
    }

    override fun trackScreen(name: String, properties: Map<String, Any?>) {
        context?.let {
            val eventProperties = Properties()
            for ((k, v) in properties + defaultProperties) {
                eventProperties[k] = v ?: "null"
            }
            // Screens go only to logging here, and no Segment call is made.
            logScreen(name, eventProperties)
        }
    }

    override fun setDeviceId(deviceId: String) {
        defaultProperties["device_id"] = deviceId
    }

    override fun setAppName(appName: String) {
        defaultProperties["app_name"] = appName
    }

    override fun configure(context: Context, remoteConfig: RemoteConfig) {
        // Preferences are read only on the first call, and later calls work on the Config kept in
        // memory.
        if (prefs == null) {
            prefs = context.getSharedPreferences("zum-analytics-prefs", Context.MODE_PRIVATE)
            config = Config(
                prefs!!.getInt("config-version", 0),
                prefs!!.getBoolean("enabled", true),
                prefs!!.getStringSet("exclusion-list", emptySet()) ?: emptySet()
            )
        }

        val version = remoteConfig.configVersion;
        // Only a strictly higher version counts: with 3 stored and a remote version of 4 at
        // enabledPercentage 25, nextFloat returns a value in [0, 1) that is compared with 0.25, so
        // about a quarter of installs end up enabled. That result is stored, so the draw is not
        // repeated until the version goes up again.
        if (version > config!!.configVersion) {
            // Enabled for the remotely configured percentage of installs
            config = Config(
                version,
                Random.nextFloat() <= (remoteConfig.enabledPercentage / 100f),
                remoteConfig.exclusionList
            )
            with (prefs!!.edit()) {
                putInt("config-version", config!!.configVersion)
                putBoolean("enabled", config!!.isEnabled)
                putStringSet("exclusion-list", config!!.exclusionList)
                // apply writes the preferences in the background without blocking the caller.
                apply()
            }
        }
    }

    override fun track(event: String) {
        // The event still gets the default properties and goes through the shouldTrack check.
        this.trackWithProperties(event, emptyMap())
    }
}
