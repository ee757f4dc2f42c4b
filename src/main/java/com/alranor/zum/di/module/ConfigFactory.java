/*
 * Supplies a DeveloperSettingsStore by calling AppModule2.provideDeveloperSettingsManager each
 * time get() runs; SyncFactory and NetworkClientFactory2 take this type through providers.
 */
package com.alranor.zum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import m5.DeveloperSettingsStore;

public final class ConfigFactory implements Factory<DeveloperSettingsStore> {
  private final AppModule2 module;

  public ConfigFactory(AppModule2 module) {
    this.module = module;
  }

  public static ConfigFactory create(AppModule2 module) {
    return new ConfigFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns a null store.
   */
  public static DeveloperSettingsStore provideConfig(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperSettingsManager());
  }

  @Override
  public DeveloperSettingsStore get() {
    return provideConfig(module);
  }
}
