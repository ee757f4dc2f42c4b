/*
 * Provides a Logger.Config by calling AppModule2.provideLoggerConfig on every get().
 */
package com.alranor.zum.di.module;

import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<Logger.Config> {
  private final AppModule2 module;

  public PreferencesFactory(AppModule2 module) {
    this.module = module;
  }

  public static PreferencesFactory create(AppModule2 module) {
    return new PreferencesFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns a null config, so consumers of
   * Logger.Config never receive null from here.
   */
  public static Logger.Config providePreferences(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggerConfig());
  }

  @Override
  public Logger.Config get() {
    return providePreferences(module);
  }
}
