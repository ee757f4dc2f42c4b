/*
 * Four fixed resource id constants in a holder that cannot be instantiated.
 */
package resids;

public final class ResourceIds {

    public static final int firstResId = 2132082946;

    public static final int secondResId = 2132083452;

    public static final int thirdResId = 2132083464;

    public static final int fourthResId = 2132083465;

    private ResourceIds() {
    }
}
