/*
 * Checks DateHelper's formatting against a fixed instant. Ride-zone formats use the zone passed
 * in, device-zone formats follow TimeZone's default, and day labels are measured from the current
 * time. The default zone is shared by the whole JVM, so the @After hook restores the zone captured
 * when the test object was built.
 */
package com.alranor.zum.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateHelperTest {

    private val deviceZone = TimeZone.getDefault()
    private val context get() = RuntimeEnvironment.getApplication()

    // 2024-03-05T03:05:00Z: still Monday evening in New York, Tuesday noon in Tokyo.
    private val instant = 1709607900000L
    /**
     * 86 400 000 ms.
     */
    private val day = 24 * 3600 * 1000L

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun formatsTheRideTimeAndDayInTheRideZone() {
        assertEquals("10:05 PM", DateHelper.formatTimeOfDay(instant, "America/New_York"))
        assertEquals("12:05 PM", DateHelper.formatTimeOfDay(instant, "Asia/Tokyo"))
        assertEquals("Monday, March 4", DateHelper.formatFullDay(instant, "America/New_York"))
        assertEquals("Tuesday, March 5", DateHelper.formatFullDay(instant, "Asia/Tokyo"))
        // formatInGmt takes no zone and shows the instant in UTC.
        assertEquals("3:05 AM", DateHelper.formatInGmt(instant, "h:mm aa"))
    }

    @Test
    fun deviceZoneFormatsFollowTheDevice() {
        // Berlin is UTC+1 on this March date, so device-zone results shift by one hour.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        assertEquals("4:05 AM", DateHelper.formatMillis(instant, "h:mm aa"))
        // toUtcMillis subtracts the device offset: instant minus 3 600 000 ms.
        assertEquals(instant - 3600 * 1000L, DateHelper.toUtcMillis(instant))
        // Berlin (UTC+1) to New York (UTC−5) is six hours back, so adjustToZone moves the instant
        // by −21 600 000 ms.
        assertEquals(instant - 6 * 3600 * 1000L, DateHelper.adjustToZone(instant, "America/New_York"))
    }

    @Test
    fun nearDaysGetAPrefixOthersTheDate() {
        val now = System.currentTimeMillis()
        // Uses the current time, so Today, Tomorrow and Yesterday are measured from when the test
        // runs.
        assertEquals("Today", DateHelper.formatFullDayWithPrefix(context, now, TimeZone.getDefault().id))
        assertEquals("Tomorrow", DateHelper.formatDayLabel(context, now + day))
        assertEquals("Yesterday", DateHelper.formatDateWithPrefix(context, now - day))
        // Twelve hours before the instant falls on Monday, March 4, far from today, so the short
        // date is shown with no prefix.
        assertEquals("Mon, Mar 4", DateHelper.formatDayLabel(context, instant - 12 * 3600 * 1000L))
    }

    @Test
    fun staleEstimateShowsTheFallback() {
        val now = System.currentTimeMillis()
        // With 5000 as the last argument, a time 60 000 ms in the past yields the fallback text. A
        // time 60 000 ms ahead is formatted as its UTC time of day.
        assertEquals("unavailable", DateHelper.formatEstimate(now - 60_000L, "UTC", "unavailable", 5000L))
        assertEquals(DateHelper.formatTimeOfDay(now + 60_000L, "UTC"),
            DateHelper.formatRecent(now + 60_000L, "UTC", "unavailable", 5000L))
    }
}
