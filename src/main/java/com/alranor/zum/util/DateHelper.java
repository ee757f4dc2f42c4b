package com.alranor.zum.util;

import android.content.Context;

import com.alranor.zum.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats ride, event and notification times. A null or unknown zone id means GMT, as
 * TimeZone.getTimeZone gives; methods without a zone use the device zone.
 */
public final class DateHelper {

    private static final String TIME_OF_DAY = "h:mm aa";
    private static final String FULL_DAY = "EEEE, MMMM d";
    private static final String SHORT_DAY = "EEE, MMM d";

    private DateHelper() {
    }

    public static Calendar getCalendar(boolean utc) {
        return Calendar.getInstance(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault(), Locale.US);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Formats the instant in the device zone. */
    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern, TimeZone.getDefault());
    }

    public static String formatInGmt(long millis, String pattern) {
        return format(millis, pattern, TimeZone.getTimeZone("GMT"));
    }

    /** "3:05 pm" in the ride's zone; callers upper-case it. */
    public static String formatTimeOfDay(long millis, String timeZone) {
        return format(millis, TIME_OF_DAY, zone(timeZone));
    }

    public static String formatTime(long millis, String timeZone) {
        return formatTimeOfDay(millis, timeZone);
    }

    /** "Monday, March 4" in the ride's zone. */
    public static String formatFullDay(long millis, String timeZone) {
        return format(millis, FULL_DAY, zone(timeZone));
    }

    /** "Today", "Tomorrow" or "Yesterday" in the ride's zone, else the full day. */
    public static String formatFullDayWithPrefix(Context context, long millis, String timeZone) {
        String prefix = dayPrefix(context, millis, zone(timeZone));
        return prefix != null ? prefix : formatFullDay(millis, timeZone);
    }

    /** The notification date: "Today", "Yesterday" (or "Tomorrow"), else "Mon, Mar 4". */
    public static String formatDateWithPrefix(Context context, Long millis) {
        return formatDayLabel(context, millis);
    }

    /** Like formatDateWithPrefix; the maintenance window uses it. */
    public static String formatDayLabel(Context context, long millis) {
        String prefix = dayPrefix(context, millis, TimeZone.getDefault());
        return prefix != null ? prefix : format(millis, SHORT_DAY, TimeZone.getDefault());
    }

    /** The day prefix in the ride's zone, else the date through the caller's format. */
    public static String formatDate(Context context, Date date, SimpleDateFormat format, String timeZone) {
        TimeZone zone = zone(timeZone);
        String prefix = dayPrefix(context, date.getTime(), zone);
        if (prefix != null) {
            return prefix;
        }
        format.setTimeZone(zone);
        return format.format(date);
    }

    /**
     * The estimated time of day in the ride's zone, or the fallback text when the estimate lies
     * more than maxAgeMillis in the past (a stale estimate).
     */
    public static String formatEstimate(long millis, String timeZone, String fallback, long maxAgeMillis) {
        if (millis < System.currentTimeMillis() - maxAgeMillis) {
            return fallback;
        }
        return formatTimeOfDay(millis, timeZone);
    }

    public static String formatRecent(long millis, String timeZone, String fallback, long maxAgeMillis) {
        return formatEstimate(millis, timeZone, fallback, maxAgeMillis);
    }

    /** Removes the device zone's offset at that instant: local wall-clock millis to UTC. */
    public static long toUtcMillis(long localMillis) {
        return localMillis - TimeZone.getDefault().getOffset(localMillis);
    }

    /**
     * Shifts the instant so that, shown in the device zone, it reads as the wall-clock time of
     * the given zone.
     */
    public static long adjustToZone(long millis, String timeZone) {
        return millis + zone(timeZone).getOffset(millis) - TimeZone.getDefault().getOffset(millis);
    }

    private static String dayPrefix(Context context, long millis, TimeZone zone) {
        Calendar day = Calendar.getInstance(zone, Locale.US);
        day.setTimeInMillis(millis);
        Calendar other = Calendar.getInstance(zone, Locale.US);
        if (isSameDay(day, other)) {
            return context.getString(R.string.date_today);
        }
        other.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(day, other)) {
            return context.getString(R.string.date_tomorrow);
        }
        other.add(Calendar.DAY_OF_YEAR, -2);
        if (isSameDay(day, other)) {
            return context.getString(R.string.date_yesterday);
        }
        return null;
    }

    private static TimeZone zone(String timeZone) {
        return timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getTimeZone("GMT");
    }

    private static String format(long millis, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }
}
