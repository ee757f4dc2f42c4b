/*
 * Checks SoftUpdateStore against real preferences that start empty.
 */
package com.alranor.core.maintenance

import com.alranor.core.util.AppPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A soft update is prompted at most once per interval for the same app version; a hard one always. */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateStoreTest {
    init {
        AppPreferences.initialize(RuntimeEnvironment.getApplication())
        // Clearing in the constructor gives each test no recorded update.
        AppPreferences.preferences.edit().clear().commit()
    }

    @Test
    fun softUpdateWaitsForTheIntervalUnlessTheVersionChanged() {
        assertTrue(SoftUpdateStore.isUpdateDue("2.3.0", 2))
        SoftUpdateStore.recordUpdate("2.3.0")
        // Right after recording 2.3.0, a soft update is not due but a forced one still is.
        assertFalse(SoftUpdateStore.shouldUpdate("2.3.0", false, 2))
        assertTrue(SoftUpdateStore.shouldUpdate("2.3.0", true, 2))
        // A different version is due at once, whatever was recorded.
        assertTrue(SoftUpdateStore.isUpdateDue("2.4.0", 2))

        // 3 × 86,400,000 ms is three days, written as the last soft update time.
        val threeDaysAgo = System.currentTimeMillis() - 3 * 86_400_000L
        AppPreferences.preferences.edit().putLong("last_soft_update_time", threeDaysAgo).commit()
        assertFalse(SoftUpdateStore.isUpdateDue("2.3.0", 30))
        // Three days exceed a 2-day interval but not a 30-day one.
        assertTrue(SoftUpdateStore.isUpdateDue("2.3.0", 2))
    }
}
