package com.alranor.core.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Utility class for year and day comparison
 */
public abstract class DateUtils {

    /**
     *
     * @param timestamp1 - Timestamp 1 in Long
     * @param timestamp2 - Timestamp 2 in Long
     * @param  timeZoneId -  Whichever timezone String we receive, we check the DAY_OF_YEAR and YEAR of the timestamps passed and return if they are equal
     */
    public static final boolean isSameDay(long timestamp1, long timestamp2, String timeZoneId) {
        // Determine which time zone to use. If passed 'timezone' is not null, use it otherwise use system default
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId != null ? timeZoneId : TimeZone.getDefault().getID());
        // getTimeZone returns GMT for an unrecognized ID rather than failing or using the default
        // zone.
        Calendar calendar1 = Calendar.getInstance(timeZone);
        Calendar calendar2 = Calendar.getInstance(timeZone);
        calendar1.setTimeInMillis(timestamp1);
        calendar2.setTimeInMillis(timestamp2);

        // YEAR is needed too: January 5 of two different years both have DAY_OF_YEAR 5.
        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

}
