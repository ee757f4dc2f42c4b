/*
 * Turns durations and epoch millis into text: a coarse single-unit duration, a shift by the
 * device's default zone offset, and pattern formatting with an optional zone ID and optional
 * shift.
 */
package com.alranor.core.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import app.logging.ChatLogging
import resources.R

object TimeFormatter {

    fun durationToText(context: Context, durationInMillis: Long): String {
        val duration: Long = durationInMillis / 1000
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60

        // Only the largest nonzero unit is shown, truncated: 3,725,000 ms is 3725 s, so hours 1,
        // minutes 2, seconds 5, giving the one-hour plural; anything under 1000 ms falls to the
        // zero-seconds case.
        return if (hours > 0) {
            context.resources.getQuantityString(R.plurals.hours, hours.toInt(), hours.toInt())
        } else if (minutes > 0) {
            context.resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toInt())
        } else if (seconds > 0) {
            context.resources.getQuantityString(R.plurals.seconds, seconds.toInt(), seconds.toInt())
        } else {
            context.resources.getQuantityString(R.plurals.seconds, 0, 0)
        }
    }

    fun localToUtcMillis(localTimestampMillis: Long): Long {
        val calendar = Calendar.getInstance()
        // Subtracts the default zone's offset at that instant, e.g. with an offset of +2 h, 10:00
        // becomes 08:00.
        val offset = calendar.timeZone.getOffset(localTimestampMillis)
        return localTimestampMillis - offset
    }

    fun formatTimeMillis(timeInMillis: Long, format: String, timeZone: String? = null, useUTC: Boolean = false): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)

        val timeCalendar = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }

        if (timeZone != null) {
            try {
                simpleDateFormat.timeZone = (TimeZone.getTimeZone(timeZone))
            } catch (e: Exception) {
                ChatLogging.logger.error(
                    "TimeUtils",
                    "Error in use timeZone in timeInMillisToText, timezone value=$timeZone",
                    e
                )
            }
        }
        // With useUTC the millis are shifted by the default zone's offset before formatting in the
        // formatter's zone, so in the default zone the output shows UTC wall time.
        return if (useUTC) {
            simpleDateFormat.format(localToUtcMillis(timeCalendar.timeInMillis))
        } else simpleDateFormat.format(timeCalendar.timeInMillis)
    }

}
