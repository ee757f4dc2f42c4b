/*
 * Supplies DevModeSettings by passing a Context and a DeveloperSettingsStore, each resolved from
 * its provider, to AppModule2.provideSettingPreferences. ContextFactory and ConfigFactory produce
 * those two input types, and NetworkClientFactory2 takes DevModeSettings as an input.
 */
package com.alranor.zum.di.module;

import devmode.DevModeSettings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import m5.DeveloperSettingsStore;

public final class SyncFactory implements Factory<DevModeSettings> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<DeveloperSettingsStore> configProvider;

  public SyncFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<DeveloperSettingsStore> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static SyncFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<DeveloperSettingsStore> configProvider) {
    return new SyncFactory(module, contextProvider, configProvider);
  }

  /**
   * The static form takes already resolved arguments; a null from the module throws
   * NullPointerException.
   */
  public static DevModeSettings provideSync(AppModule2 instance, Context context,
      DeveloperSettingsStore config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingPreferences(context, config));
  }

  @Override
  public DevModeSettings get() {
    // The Context is requested before the settings store, following argument order.
    return provideSync(module, contextProvider.get(), configProvider.get());
  }
}
