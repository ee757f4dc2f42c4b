/*
 * Holds providers for the four dependencies of SignInPresenterImpl and offers one static setter
 * for each of its protected fields. Each setter writes its argument straight into the instance,
 * with no null check and no required order among them. The constructor only records the providers
 * and calls none of them.
 */
package com.alranor.zum.presentation.signin;

import app.session.SessionManager2;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.auth.AuthInteractor;

import devmode.DevModeSettings;

public final class SignInPresenterMembersInjector {
  private final javax.inject.Provider firebaseStoreProvider;

  private final javax.inject.Provider sessionStoreProvider;

  private final javax.inject.Provider authRepositoryProvider;

  private final javax.inject.Provider cacheStoreProvider;

  public SignInPresenterMembersInjector(javax.inject.Provider firebaseStoreProvider,
      javax.inject.Provider sessionStoreProvider,
      javax.inject.Provider authRepositoryProvider,
      javax.inject.Provider cacheStoreProvider) {
    this.firebaseStoreProvider = firebaseStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  /**
   * These setters can write protected fields because this class is in the same package as
   * SignInPresenterImpl.
   */
  public static void injectFirebaseStore(SignInPresenterImpl instance,
      FirebaseDataSource firebaseStore) {
    instance.firebaseStore = firebaseStore;
  }

  public static void injectSessionStore(SignInPresenterImpl instance,
      SessionManager2 sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectAuthRepository(SignInPresenterImpl instance,
      AuthInteractor authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectCacheStore(SignInPresenterImpl instance, DevModeSettings cacheStore) {
    instance.cacheStore = cacheStore;
  }

}
