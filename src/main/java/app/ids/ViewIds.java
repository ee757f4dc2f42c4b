/*
 * Non-instantiable holder for three fixed int constants.
 */
package app.ids;

public final class ViewIds {

    private ViewIds() {
    }

    public static final int ids_first = 2131362356;
    public static final int ids_second = 2131363014;
    public static final int ids_third = 2131363203;
}
