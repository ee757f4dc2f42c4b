package navigation;

import com.alranor.zum.R;

/**
 * Where the welcome screen leads: PIN and card login for the driver and rider modules, e-mail
 * login otherwise.
 */
public final class NavDestinations {
    private NavDestinations() {
    }

    public static final int knownModuleDestination = R.id.pinCode;
    public static final int unknownModuleDestination = R.id.email;
}
