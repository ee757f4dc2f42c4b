/*
 * Checks that TimeFormatter.durationToText renders a duration given in milliseconds in its largest
 * whole unit only, dropping the remainder.
 */
package com.alranor.core.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun durationShowsItsLargestUnit() {
        // 3,725,000 ms is 1 h 2 min 5 s and shows as 1 hour; 125,000 ms is 2 min 5 s and shows as
        // 2 minutes; 400 ms is under a second and shows as 0 seconds.
        assertEquals("1 hour", TimeFormatter.durationToText(context, 3_725_000L))
        assertEquals("2 minutes", TimeFormatter.durationToText(context, 125_000L))
        assertEquals("0 seconds", TimeFormatter.durationToText(context, 400L))
    }
}
