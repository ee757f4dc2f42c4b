/*
 * Stores providers for SplashActivity's two sign-in members and writes those fields through static
 * methods, which can reach them because the fields are protected and in the same package.
 */
package com.alranor.zum.ui;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.auth.AuthInteractor;

import javax.inject.Provider;

public final class SplashActivityInjector {
  private final Provider authManagerProvider;
  private final Provider userStoreProvider;

  public SplashActivityInjector(Provider authManagerProvider, Provider userStoreProvider) {
    this.authManagerProvider = authManagerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Must be set before onCreate's sign-in checks read authManager.
   */
  public static void injectAuthManager(SplashActivity instance, FirebaseDataSource authManager) {
    instance.authManager = authManager;
  }

  public static void injectUserStore(SplashActivity instance, AuthInteractor userStore) {
    instance.userStore = userStore;
  }
}
