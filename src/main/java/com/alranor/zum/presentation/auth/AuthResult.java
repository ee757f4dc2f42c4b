/*
 * Immutable outcome of a session login: app settings, the user, and a success flag that
 * SignInPresenterImpl checks before it treats the attempt as done.
 */
package com.alranor.zum.presentation.auth;

import com.alranor.zum.data.model.AppSettings;
import com.alranor.zum.data.model.person.UserModel;

public final class AuthResult {
    public final AppSettings settings;
    public final UserModel user;
    public final boolean success;

    public AuthResult(AppSettings appSettings, UserModel userModel, boolean success) {
        settings = appSettings;
        user = userModel;
        this.success = success;
    }
}
