package com.alranor.zum.ui.main;

import devmode.DevModeSettings;

import app.session.SessionManager2;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.presentation.user.UserViewModelFactory;

import i7.a_2;

/**
 * Holds fourteen providers in constructor order, and offers static setters that write dependencies
 * straight into NavigationDrawerActivity's protected fields.
 */
public final class NavigationDrawerInjector
{
    public NavigationDrawerInjector(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5, a_2 provider6, a_2 provider7, a_2 provider8, a_2 provider9, a_2 provider10, a_2 provider11, a_2 provider12, a_2 provider13, a_2 provider14) {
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

    /**
     * onCreate runs the app component's inject before anything reads these fields.
     * userViewModelFactory in particular must be set before the ViewModel is created.
     */
    public static void injectConfiguration(NavigationDrawerActivity navigationDrawerActivity, AppFlowManager appConfiguration)
    {
        navigationDrawerActivity.configuration2 = appConfiguration;
    }

    public static void injectUserRepository(NavigationDrawerActivity navigationDrawerActivity, SessionManager2 userRepository)
    {
        navigationDrawerActivity.userRepository = userRepository;
    }

    public static void injectImageLoader(NavigationDrawerActivity navigationDrawerActivity, ImageLoader imageLoader)
    {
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

    /**
     * parentSession and navigator share the type DevModeSettings. parentSession supplies the flag
     * that decides whether the parent menu shows Developer Options.
     */
    public static void injectParentSession(NavigationDrawerActivity navigationDrawerActivity, DevModeSettings parentSession)
    {
        navigationDrawerActivity.parentSession = parentSession;
    }

    /**
     * navigator is the instance whose developer mode is toggled by five taps on the profile image.
     */
    public static void injectNavigator(NavigationDrawerActivity navigationDrawerActivity, DevModeSettings navigator)
    {
        navigationDrawerActivity.navigator = navigator;
    }

    /**
     * Without this value, ViewModelProviders.of in onCreate has no factory to build
     * UserProfileViewModel.
     */
    public static void injectUserViewModelFactory(NavigationDrawerActivity navigationDrawerActivity, UserViewModelFactory userViewModelFactory)
    {
        navigationDrawerActivity.userViewModelFactory = userViewModelFactory;
    }

    private final a_2 configurationProvider;
    private final a_2 imageLoaderProvider;
    private final a_2 userRepositoryProvider;
    private final a_2 logoutPresenterProvider;
    private final a_2 rideRepositoryProvider;
    private final a_2 sessionProvider;
    private final a_2 navigatorProvider;
    private final a_2 userFactoryProvider;
    private final a_2 contextProvider;
    private final a_2 userViewModelProvider;
    private final a_2 resourcesProvider;
    private final a_2 preferencesProvider;
    private final a_2 analyticsProvider;
    private final a_2 eventBusProvider;
}
