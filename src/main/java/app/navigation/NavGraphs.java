/*
 * Gives the login navigation graph, an xml resource, one named constant.
 */
package app.navigation;

import com.alranor.zum.R;

public final class NavGraphs {
    private NavGraphs() {
    }

    public static final int LOGIN = R.xml.login_navigation;
}
