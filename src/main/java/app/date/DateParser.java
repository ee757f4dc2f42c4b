/*
 * Parses a date string by quoting it as a JSON string and reading it with Gson's default Date
 * adapter; null input or any failure gives null.
 */
package app.date;

import com.google.gson.GsonBuilder;

import java.util.Date;

public abstract class DateParser {
    public static final Date parseDate(String str) {
        Date date = null;
        if (str == null) {
            return null;
        }
        try {
            date = new GsonBuilder().create().getAdapter(Date.class).fromJson("\"" + str + "\"");
            return date;
        } catch (Throwable unused) {
            return date;
        }
    }
}
