/*
 * Static helpers assign a SessionManager2 to a SettingActivity's sessionStore field and a
 * DevModeSettings to its settingsStore field. Each one writes the field directly, so those fields
 * must be visible to this package. The constructor only stores the eight providers it receives.
 */
package com.alranor.zum.ui.settings;

import javax.inject.Provider;

public final class SettingActivityInjector {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  private final Provider sixthProvider;

  private final Provider seventhProvider;

  private final Provider eighthProvider;

  public SettingActivityInjector(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider, Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  /**
   * Static, so it can be called with any instance and no injector object; it overwrites whatever
   * sessionStore held before.
   */
  public static void injectSessionStore(SettingActivity instance, app.session.SessionManager2 sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectSettingsStore(SettingActivity instance, devmode.DevModeSettings settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
