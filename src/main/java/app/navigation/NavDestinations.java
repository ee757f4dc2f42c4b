package app.navigation;

import com.alranor.zum.R;

/**
 * The login host's navigation host view and the destinations it treats specially.
 */
public final class NavDestinations {
    private NavDestinations() {
    }

    public static final int NAV_HOST = R.id.fragmentContainer;
    public static final int WELCOME = R.id.welcome;
    public static final int NFC_LOGIN = R.id.pinCode;
}
