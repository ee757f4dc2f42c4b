/*
 * Dagger Factory that builds a SettingsCache by giving AppModule.provideSettingsStore a String
 * from its provider. The module opens a KeyValueStore with that string and "settings" and wraps
 * it. A null from the module throws NullPointerException.
 */
package com.alranor.zum.di.module;

import app.session.SettingsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SettingsCache> {
  private final AppModule module;

  /**
   * Called prefix here, but the module treats the value as appName, the first argument of its
   * KeyValueStore.
   */
  private final Provider<String> prefixProvider;

  public SettingsStoreFactory(AppModule module, Provider<String> prefixProvider) {
    this.module = module;
    this.prefixProvider = prefixProvider;
  }

  @Override
  public SettingsCache get() {
    return proxyProvide(module, prefixProvider.get());
  }

  public static SettingsStoreFactory create(AppModule module, Provider<String> prefixProvider) {
    return new SettingsStoreFactory(module, prefixProvider);
  }

  public static SettingsCache proxyProvide(AppModule instance, String prefix) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(prefix));
  }
}
