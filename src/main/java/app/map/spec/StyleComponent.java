/*
 * Gson reads and writes these five values by their lowercase SerializedName strings, such as
 * "glyphs" for GLYPHS. An unrecognized string is read as null. serialName stores the same string
 * as the annotation.
 */
package app.map.spec;

import com.google.gson.annotations.SerializedName;

public enum StyleComponent {
    @SerializedName("style")
    STYLE("style"),
    @SerializedName("sprite")
    SPRITE("sprite"),
    @SerializedName("source")
    SOURCE("source"),
    @SerializedName("tile")
    TILE("tile"),
    @SerializedName("glyphs")
    GLYPHS("glyphs");

    private final String serialName;
    StyleComponent(String serialName) {
        this.serialName = serialName;
    }
}
