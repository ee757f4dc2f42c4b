/*
 * Source of the LoginUIConfiguration used to choose the login UI.
 */
package zensavia;

import app.login.config.LoginUIConfiguration;

public interface LoginTypeProvider {

    public LoginUIConfiguration getLoginType();
}
