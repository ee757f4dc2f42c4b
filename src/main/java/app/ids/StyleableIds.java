/*
 * Non-instantiable holder of two framework attribute arrays, one with name and tag and one with
 * name, id and tag, plus small int constants from 0 to 2.
 */
package app.ids;

public final class StyleableIds {

    private StyleableIds() {
    }

    public static final int[] attrsLayout = {
            android.R.attr.name,
            android.R.attr.tag
    };
    public static final int[] attrsThemeSet = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };
    public static final int ATTR_NONE = 0;
    public static final int ATTR_ONE = 1;
    public static final int ATTR_TWO = 2;
    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_ONE = 1;
}
