/*
 * Holds one Provider for each of six BaseActivity dependencies and offers static setters for them.
 * Each setter writes a given value into the matching protected field of a BaseActivity instance.
 * The constructor stores the raw-typed providers as given. The setters work on any instance passed
 * in and do no checks, so passing null leaves that field null.
 */
package com.alranor.zum.ui.base;

import javax.inject.Provider;

import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;
import com.alranor.zum.data.repository.ride.RideStateSource;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.presentation.logout.LogoutManager;

import devmode.DevModeSettings;

public final class BaseActivityInjector {
  /**
   * Each provider matches one setter below by name.
   */
  private final Provider configurationProvider;

  private final Provider logoutPresenterProvider;

  private final Provider rideRepositoryProvider;

  private final Provider ridesControllerProvider;

  private final Provider rideTrackerProvider;

  private final Provider themeHelperProvider;

  public BaseActivityInjector(
      Provider configurationProvider,
      Provider logoutPresenterProvider,
      Provider rideRepositoryProvider,
      Provider ridesControllerProvider,
      Provider rideTrackerProvider,
      Provider themeHelperProvider) {
    this.configurationProvider = configurationProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.ridesControllerProvider = ridesControllerProvider;
    this.rideTrackerProvider = rideTrackerProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  /**
   * Static, so callers need no injector instance. The field is written directly because this class
   * shares BaseActivity's package.
   */
  public static void setConfiguration(BaseActivity instance, AppFlowManager configuration) {
    instance.configuration = configuration;
  }

  public static void setLogoutPresenter(BaseActivity instance, LogoutManager logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void setRideRepository(BaseActivity instance, RideStateSource rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void setRidesController(BaseActivity instance, RidesManagerBase ridesController) {
    instance.ridesController = ridesController;
  }

  public static void setRideTracker(BaseActivity instance, RidesRequestCoordinator rideTracker) {
    instance.rideTracker = rideTracker;
  }

  public static void setThemeHelper(BaseActivity instance, DevModeSettings themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
