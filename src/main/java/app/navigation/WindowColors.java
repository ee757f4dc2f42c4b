/*
 * Gives the login navigation bar color resource one named constant; the class cannot be
 * instantiated.
 */
package app.navigation;

import com.alranor.zum.R;

public final class WindowColors {
    private WindowColors() {
    }

    public static final int NAVIGATION = R.color.login_navigation_bar;
}
