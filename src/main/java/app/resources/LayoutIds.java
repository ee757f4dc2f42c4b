/*
 * Three layout id constants held as int values; the private constructor prevents instances.
 */
package app.resources;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int itemLayout = 2131427330;
    public static final int dialogLayout = 2131427371;
    public static final int rowLayout = 2131427384;
}
