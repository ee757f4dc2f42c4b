/*
 * Dagger Factory for SessionManager2, the session type that the auth, login and logout factories
 * here take as input. It gathers a UserCache, a SettingsCache and a DeveloperSettingsStore from
 * three providers and hands them to AppModule.provideUserStore. provideUserStore calls the
 * SessionManager2 constructor with them in that order. SettingsCache is the type
 * SettingsStoreFactory produces.
 */
package com.alranor.zum.di.module;

import app.session.SessionManager2;
import app.session.SettingsCache;
import app.session.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import m5.DeveloperSettingsStore;

import javax.inject.Provider;

public final class UserStoreFactory implements Factory<SessionManager2> {
  private final AppModule module;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<SettingsCache> settingsCacheProvider;

  private final Provider<DeveloperSettingsStore> developerSettingsStoreProvider;

  public UserStoreFactory(AppModule module, Provider<UserCache> userCacheProvider,
      Provider<SettingsCache> settingsCacheProvider,
      Provider<DeveloperSettingsStore> developerSettingsStoreProvider) {
    this.module = module;
    this.userCacheProvider = userCacheProvider;
    this.settingsCacheProvider = settingsCacheProvider;
    this.developerSettingsStoreProvider = developerSettingsStoreProvider;
  }

  @Override
  public SessionManager2 get() {
    // Providers are resolved per call, so each get builds a new SessionManager2 from what the
    // three providers return at that moment. A null result throws NullPointerException.
    return proxyProvide(module, userCacheProvider.get(), settingsCacheProvider.get(), developerSettingsStoreProvider.get());
  }

  public static UserStoreFactory create(AppModule module, Provider<UserCache> userCacheProvider,
      Provider<SettingsCache> settingsCacheProvider,
      Provider<DeveloperSettingsStore> developerSettingsStoreProvider) {
    return new UserStoreFactory(module, userCacheProvider, settingsCacheProvider, developerSettingsStoreProvider);
  }

  public static SessionManager2 proxyProvide(AppModule instance, UserCache userCache,
      SettingsCache settingsCache, DeveloperSettingsStore developerSettingsStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStore(userCache, settingsCache, developerSettingsStore));
  }
}
