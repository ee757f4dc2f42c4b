/*
 * Injects five dependencies into a HomeFragment. The constructor keeps one Provider for each
 * dependency, and each static method writes one value straight into a fragment field. The field
 * names do not match the parameter names: the tracker lands in userSession, the logout presenter
 * in logoutManager, the rides manager in rideService and the settings in adminChecker.
 */
package com.alranor.zum.ui.main.menu.home;

import app.session.SessionManager2;
import devmode.DevModeSettings;
import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.rides.RidesManagerBase;
import com.alranor.zum.presentation.logout.LogoutManager;

public final class HomeFragment_MembersInjector {
  private final Provider trackerProvider;

  private final Provider imageLoaderProvider;

  private final Provider logoutPresenterProvider;

  private final Provider ridesManagerProvider;

  private final Provider settingsProvider;

  public HomeFragment_MembersInjector(Provider trackerProvider,
      Provider imageLoaderProvider,
      Provider logoutPresenterProvider,
      Provider ridesManagerProvider,
      Provider settingsProvider) {
    this.trackerProvider = trackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.ridesManagerProvider = ridesManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Assigns directly with no null check, so a null tracker leaves userSession null.
   */
  public static void injectTracker(HomeFragment instance, SessionManager2 tracker) {
    instance.userSession = tracker;
  }

  public static void injectImageLoader(HomeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLogoutPresenter(HomeFragment instance,
      LogoutManager logoutPresenter) {
    instance.logoutManager = logoutPresenter;
  }

  public static void injectRidesManager(HomeFragment instance, RidesManagerBase ridesManager) {
    instance.rideService = ridesManager;
  }

  /**
   * The settings object becomes the fragment's adminChecker.
   */
  public static void injectSettings(HomeFragment instance, DevModeSettings settings) {
    instance.adminChecker = settings;
  }
}
