/*
 * Screen callbacks for sign-in. showError receives code -1 for errors not wrapped in
 * MaintenanceException, and its loading argument mirrors rememberMe during sign-in.
 */
package com.alranor.zum.presentation.signin;

import com.alranor.core.maintenance.MaintenanceAction;

public interface SignInView {
    void showLoading(boolean show);

    void showError(int codeEnum, String message, boolean loading, MaintenanceAction maintenance);

    void showPasswordResetFailed();

    void showSignInFailed();

    void showPasswordResetSent();
}
