/*
 * Contract between the sign-in screen and its presenter: auth status checks, email lookup,
 * password reset, sign-in with a remember-me flag, and cancelling requests still in flight.
 */
package com.alranor.zum.presentation.signin;

import com.alranor.zum.data.model.person.UserModel;

public interface SignInPresenter {
    boolean isAuthenticated();

    void cancelRequests();

    void fetchUserByEmail(String email);

    void sendPasswordReset(String email);

    void signIn(String email, String password, boolean rememberMe);

    UserModel getCurrentUser();

    boolean hasActiveSession();
}
