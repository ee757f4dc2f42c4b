/*
 * Gson reads and writes these two values as "metadata" and "tile"; serialName stores the same
 * strings.
 */
package app.map.spec;

import com.google.gson.annotations.SerializedName;

public enum ResourceKind {
    @SerializedName("metadata")
    METADATA("metadata"),
    @SerializedName("tile")
    TILE("tile");

    private final String serialName;
    ResourceKind(String serialName) {
        this.serialName = serialName;
    }
}
