/*
 * Exercises DevModeSettings with a store that loads nothing and drops saves. Developer mode then
 * depends only on the super-user grant and its timestamp in the zumPreferencesGlobal preferences.
 */
package devmode

import m5.DeveloperSettings
import m5.DeveloperSettingsStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevModeSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Loads no saved settings and discards saves and clears.
     */
    private val releaseBuild = object : DeveloperSettingsStore {
        override fun load(): DeveloperSettings? = null
        override fun save(config: DeveloperSettings) {}
        override fun clear() {}
    }
    private val settings = DevModeSettings(context, releaseBuild)

    @Test
    fun onlyASuperUserTurnsDeveloperModeOn() {
        // Toggling before any super-user grant leaves developer mode off.
        settings.toggleDeveloperMode()
        assertFalse(settings.isDeveloperModeEnabled)
        settings.activateSuperUser()
        settings.toggleDeveloperMode()
        assertTrue(settings.isDeveloperModeEnabled)
    }

    @Test
    fun developerModeEndsWhenTheGrantIsAWeekOld() {
        settings.activateSuperUser()
        settings.toggleDeveloperMode()
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        // Writes the grant's timestamp directly, eight days back, past the week the test's name
        // gives. commit writes synchronously, so the checks below read the new value; mode 0 is
        // MODE_PRIVATE.
        context.getSharedPreferences("zumPreferencesGlobal", 0).edit().putLong("super_user_ts", eightDaysAgo).commit()
        assertFalse(settings.isSuperUserValid)
        // An expired grant also turns developer mode off, though it was toggled on.
        assertFalse(settings.isDeveloperModeEnabled)
    }
}
