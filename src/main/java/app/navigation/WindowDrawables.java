/*
 * Names the two login background drawables, the welcome one and the default one, as constants; the
 * class cannot be instantiated.
 */
package app.navigation;

import com.alranor.zum.R;

public final class WindowDrawables {
    private WindowDrawables() {
    }

    public static final int WELCOME_BACKGROUND = R.drawable.login_welcome_background;
    public static final int DEFAULT_BACKGROUND = R.drawable.login_default_background;
}
