package com.alranor.zum.ui.signin;

import com.alranor.zum.presentation.logout.LogoutManager;

/**
 * Holds eight providers in the order of the constructor parameters.
 */
public final class SignInActivityMembersInjector {

    private final i7.a_2 dependencyProvider1;
    private final i7.a_2 dependencyProvider2;
    private final i7.a_2 dependencyProvider3;
    private final i7.a_2 dependencyProvider4;
    private final i7.a_2 dependencyProvider5;
    private final i7.a_2 dependencyProvider6;
    private final i7.a_2 dependencyProvider7;
    private final i7.a_2 dependencyProvider8;

    public SignInActivityMembersInjector(i7.a_2 authRepositoryProvider,
                                         i7.a_2 capabilitiesManagerProvider,
                                         i7.a_2 deviceProfileProvider,
                                         i7.a_2 zumSettingsManagerProvider,
                                         i7.a_2 dataProvider,
                                         i7.a_2 cryptoProvider,
                                         i7.a_2 logoutPresenterProvider,
                                         i7.a_2 isZumUserPresenterProvider) {

        // Field numbers follow parameter order: provider 1 is authRepositoryProvider and provider
        // 8 is isZumUserPresenterProvider.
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
     * The static injectors assign straight to fields of the given activity and need no injector
     * instance. This one stores the dependency in the activity's tracker field.
     */
    public static void injectAuthRepository(SignInActivity signInActivity, h5.AuthRepository dependency) {
        signInActivity.tracker = dependency;
    }

    public static void injectLogoutPresenter(SignInActivity signInActivity, LogoutManager dependency) {
        signInActivity.logoutPresenter3 = dependency;
    }


}
