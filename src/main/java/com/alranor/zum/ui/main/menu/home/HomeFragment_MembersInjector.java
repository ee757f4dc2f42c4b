package com.alranor.zum.ui.main.menu.home;

import app.session.SessionManager2;
import devmode.DevModeSettings;
import i7.a_2;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.rides.RidesManager;
import com.alranor.zum.presentation.logout.LogoutManager;

/**
 * Static setters write dependencies straight into HomeFragment's fields. The stored providers are
 * not read by these methods.
 */
public final class HomeFragment_MembersInjector {
  private final a_2 trackerProvider;

  private final a_2 imageLoaderProvider;

  private final a_2 logoutPresenterProvider;

  private final a_2 ridesManagerProvider;

  private final a_2 settingsProvider;

  public HomeFragment_MembersInjector(a_2 trackerProvider,
      a_2 imageLoaderProvider,
      a_2 logoutPresenterProvider,
      a_2 ridesManagerProvider,
      a_2 settingsProvider) {
    this.trackerProvider = trackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.ridesManagerProvider = ridesManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static void injectTracker(HomeFragment instance, SessionManager2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectImageLoader(HomeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Parameter and field names differ here and below. logoutManager, rideService and adminChecker
   * receive the logout, rides and settings values.
   */
  public static void injectLogoutPresenter(HomeFragment instance,
      LogoutManager logoutPresenter) {
    instance.logoutManager = logoutPresenter;
  }

  public static void injectRidesManager(HomeFragment instance, RidesManager ridesManager) {
    instance.rideService = ridesManager;
  }

  public static void injectSettings(HomeFragment instance, DevModeSettings settings) {
    instance.adminChecker = settings;
  }
}
