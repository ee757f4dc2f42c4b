/*
 * Gson reads and writes these two values as "partial" and "full"; serialName stores the same
 * strings.
 */
package app.map.spec;

import com.google.gson.annotations.SerializedName;

public enum Completeness {
    @SerializedName("partial")
    PARTIAL("partial"),
    @SerializedName("full")
    FULL("full");

    private final String serialName;
    Completeness(String serialName) {
        this.serialName = serialName;
    }
}
