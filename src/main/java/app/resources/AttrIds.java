/*
 * Four attribute id constants held as int values; the private constructor prevents instances.
 */
package app.resources;

public final class AttrIds {
    private AttrIds() {
    }

    public static final int firstAttr = 2130772008;
    public static final int secondAttr = 2130772009;
    public static final int thirdAttr = 2130772010;
    public static final int fourthAttr = 2130772011;
}
