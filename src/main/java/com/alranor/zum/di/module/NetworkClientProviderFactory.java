/*
 * Supplies an AuthRepository by passing a Context and a SettingsCache, each resolved from its
 * provider, to the repository method of AppModule2. NetworkClientFactory2 takes AuthRepository
 * through a provider, the type this class produces.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SettingsCache;

import datadog.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientProviderFactory implements Factory<AuthRepository> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsCache> settingsProvider;

  public NetworkClientProviderFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<SettingsCache> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static NetworkClientProviderFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<SettingsCache> settingsProvider) {
    return new NetworkClientProviderFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Returns the AuthRepository the module builds from the context and settings; a null result
   * throws NullPointerException.
   */
  public static AuthRepository provideHttpClient(AppModule2 instance, Context context,
      SettingsCache settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatadogRepository(context, settings));
  }

  @Override
  public AuthRepository get() {
    // The Context is resolved before the settings, following argument order.
    return provideHttpClient(module, contextProvider.get(), settingsProvider.get());
  }
}
