/*
 * Checks that ZumAnalytics stores a remote configuration's outcome in the zum-analytics-prefs
 * preferences and keeps it until a configuration with a higher version arrives.
 */
package com.alranor.zumlogger

import android.content.Context
import com.alranor.log.RemoteAnalyticsConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZumAnalyticsRolloutTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read goes back to the preferences.
     */
    private val prefs get() = context.getSharedPreferences("zum-analytics-prefs", Context.MODE_PRIVATE)

    @Test
    fun onlyAHigherVersionDrawsAgainAndTheDrawIsKept() {
        ZumAnalytics("key").configure(context, RemoteAnalyticsConfiguration(2, 0, setOf("NOISY")))
        assertEquals(2, prefs.getInt("config-version", 0))
        // The default true means this passes only if false was stored.
        assertFalse(prefs.getBoolean("enabled", true))

        // Same or lower versions, in this or a later launch, keep the stored draw.
        ZumAnalytics("key").configure(context, RemoteAnalyticsConfiguration(2, 100, emptySet()))
        // Both later configurations pass 100 and an empty set, so a new draw from either would
        // change the stored values. They stay as the version-2 configuration left them.
        ZumAnalytics("key").configure(context, RemoteAnalyticsConfiguration(1, 100, emptySet()))
        assertFalse(prefs.getBoolean("enabled", true))
        assertEquals(setOf("NOISY"), prefs.getStringSet("exclusion-list", null))
    }
}
