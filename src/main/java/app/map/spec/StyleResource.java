/*
 * Gson maps STYLE, SPRITE and SOURCES to "style", "sprite" and the plural "sources"; serialName
 * stores the same string.
 */
package app.map.spec;

import com.google.gson.annotations.SerializedName;

public enum StyleResource {
    @SerializedName("style")
    STYLE("style"),
    @SerializedName("sprite")
    SPRITE("sprite"),
    @SerializedName("sources")
    SOURCES("sources");

    private final String serialName;
    StyleResource(String serialName) {
        this.serialName = serialName;
    }
}
