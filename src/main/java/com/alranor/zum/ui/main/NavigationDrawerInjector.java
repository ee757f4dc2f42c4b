/*
 * Holds fourteen Providers passed in a fixed order and offers static setters that write
 * dependencies straight into NavigationDrawerActivity's protected fields. Eight setters exist, one
 * each for configuration, user session, image loader, logout manager, ride repository, the two
 * DevModeSettings fields and the view-model factory. The activity reads several of these during
 * onCreate and later callbacks, so they must be set before it runs.
 */
package com.alranor.zum.ui.main;

import devmode.DevModeSettings;

import app.session.SessionManager2;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.presentation.user.UserViewModelFactory;

import javax.inject.Provider;

public final class NavigationDrawerInjector
{
    /**
     * The Providers are raw types, so the compiler cannot catch arguments passed in the wrong
     * order. The position alone decides which field each one fills, for example the first is
     * configuration and the eighth is the user factory.
     */
    public NavigationDrawerInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14) {
        this.configurationProvider = provider;
        this.imageLoaderProvider = provider2;
        this.userRepositoryProvider = provider3;
        this.logoutPresenterProvider = provider4;
        this.rideRepositoryProvider = provider5;
        this.sessionProvider = provider6;
        this.navigatorProvider = provider7;
        this.userFactoryProvider = provider8;
        this.contextProvider = provider9;
        this.userViewModelProvider = provider10;
        this.resourcesProvider = provider11;
        this.preferencesProvider = provider12;
        this.analyticsProvider = provider13;
        this.eventBusProvider = provider14;
    }

    public static void injectConfiguration(NavigationDrawerActivity navigationDrawerActivity, AppFlowManager appConfiguration)
    {
        // Fills the field the activity names configuration2.
        navigationDrawerActivity.configuration2 = appConfiguration;
    }

    public static void injectUserRepository(NavigationDrawerActivity navigationDrawerActivity, SessionManager2 userRepository)
    {
        // The activity calls getUser on this in refreshUserData during onResume.
        navigationDrawerActivity.userRepository = userRepository;
    }

    public static void injectImageLoader(NavigationDrawerActivity navigationDrawerActivity, ImageLoader imageLoader)
    {
        // Used by updateParentProfile for the header photo.
        navigationDrawerActivity.imageLoader = imageLoader;
    }

    public static void injectLogoutPresenter(NavigationDrawerActivity navigationDrawerActivity, LogoutManager logoutPresenter)
    {
        navigationDrawerActivity.logoutPresenter2 = logoutPresenter;
    }

    public static void injectRideRepository(NavigationDrawerActivity navigationDrawerActivity, RideRepositoryImpl rideRepository)
    {
        navigationDrawerActivity.rideRepository2 = rideRepository;
    }

    public static void injectParentSession(NavigationDrawerActivity navigationDrawerActivity, DevModeSettings parentSession)
    {
        // Both this and injectNavigator take DevModeSettings. parentSession is read for the
        // developer-menu flag when the parent menu is built.
        navigationDrawerActivity.parentSession = parentSession;
    }

    public static void injectNavigator(NavigationDrawerActivity navigationDrawerActivity, DevModeSettings navigator)
    {
        // navigator is the instance toggled after five taps on the header photo.
        navigationDrawerActivity.navigator = navigator;
    }

    public static void injectUserViewModelFactory(NavigationDrawerActivity navigationDrawerActivity, UserViewModelFactory userViewModelFactory)
    {
        // onCreate reads userViewModelFactory right after its component inject call, so it must
        // already be filled by then.
        navigationDrawerActivity.userViewModelFactory = userViewModelFactory;
    }

    private final Provider configurationProvider;
    private final Provider imageLoaderProvider;
    private final Provider userRepositoryProvider;
    private final Provider logoutPresenterProvider;
    private final Provider rideRepositoryProvider;
    private final Provider sessionProvider;
    private final Provider navigatorProvider;
    private final Provider userFactoryProvider;
    private final Provider contextProvider;
    private final Provider userViewModelProvider;
    private final Provider resourcesProvider;
    private final Provider preferencesProvider;
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
}
