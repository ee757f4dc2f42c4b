/*
 * Provides a UserCache from AppModule.provideUserSettings, keyed by a String taken from the
 * injected provider; it is the only factory here built on AppModule rather than AppModule2,
 * NetworkModule or UserPresentationModule.
 */
package com.alranor.zum.di.module;

import app.session.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NamedServiceFactory implements Factory<UserCache> {
  private final AppModule module;

  private final Provider<String> keyProvider;

  public NamedServiceFactory(AppModule module, Provider<String> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static NamedServiceFactory create(AppModule module, Provider<String> keyProvider) {
    return new NamedServiceFactory(module, keyProvider);
  }

  public static UserCache provideNamedService(AppModule instance, String key) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSettings(key));
  }

  @Override
  public UserCache get() {
    // The key is read from keyProvider on every call, so a changed key reaches the module on the
    // next get().
    return provideNamedService(module, keyProvider.get());
  }
}
