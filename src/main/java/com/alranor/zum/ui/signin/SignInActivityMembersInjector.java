/*
 * Holds eight providers taken in constructor order and offers static methods that assign a given
 * dependency directly to a field of a SignInActivity.
 */
package com.alranor.zum.ui.signin;

import javax.inject.Provider;

import com.alranor.zum.presentation.logout.LogoutManager;

public final class SignInActivityMembersInjector {

    private final Provider dependencyProvider1;
    private final Provider dependencyProvider2;
    private final Provider dependencyProvider3;
    private final Provider dependencyProvider4;
    private final Provider dependencyProvider5;
    private final Provider dependencyProvider6;
    private final Provider dependencyProvider7;
    private final Provider dependencyProvider8;

    /**
     * Each argument is stored in the numbered field matching its position, so dependencyProvider1
     * holds the first argument and dependencyProvider8 the last.
     */
    public SignInActivityMembersInjector(Provider authRepositoryProvider,
                                         Provider capabilitiesManagerProvider,
                                         Provider deviceProfileProvider,
                                         Provider zumSettingsManagerProvider,
                                         Provider dataProvider,
                                         Provider cryptoProvider,
                                         Provider logoutPresenterProvider,
                                         Provider isZumUserPresenterProvider) {

        this.dependencyProvider1 = authRepositoryProvider;
        this.dependencyProvider2 = capabilitiesManagerProvider;
        this.dependencyProvider3 = deviceProfileProvider;
        this.dependencyProvider4 = zumSettingsManagerProvider;
        this.dependencyProvider5 = dataProvider;
        this.dependencyProvider6 = cryptoProvider;
        this.dependencyProvider7 = logoutPresenterProvider;
        this.dependencyProvider8 = isZumUserPresenterProvider;
    }

    /**
     * Stores the repository in the activity's tracker field; the field must be accessible from
     * this package for the assignment to compile.
     */
    public static void injectAuthRepository(SignInActivity signInActivity, datadog.AuthRepository dependency) {
        signInActivity.tracker = dependency;
    }

    /**
     * Stores the LogoutManager in the activity's logoutPresenter3 field; as a static method it
     * works apart from the providers held by any instance.
     */
    public static void injectLogoutPresenter(SignInActivity signInActivity, LogoutManager dependency) {
        signInActivity.logoutPresenter3 = dependency;
    }


}
