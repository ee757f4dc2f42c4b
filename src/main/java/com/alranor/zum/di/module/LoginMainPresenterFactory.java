/*
 * Dagger Factory whose product is a LoginDelegate, built by AuthModule.provideLoginManager from a
 * FirebaseDataSource, a SessionManager2 and a Context. It shares the FirebaseDataSource and
 * SessionManager2 input types with the auth and logout factories in this package. get resolves the
 * three providers and passes them to proxyProvide, whose null check turns a null module result
 * into a NullPointerException.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SessionManager2;

import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.zum.data.firebase.FirebaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginMainPresenterFactory implements Factory<LoginDelegate> {
  private final AuthModule module;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<SessionManager2> sessionManagerProvider;

  private final Provider<Context> contextProvider;

  public LoginMainPresenterFactory(AuthModule module,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<SessionManager2> sessionManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginDelegate get() {
    // Providers are resolved in the module's argument order: Firebase source, session manager,
    // then Context.
    return proxyProvide(module, firebaseDataSourceProvider.get(), sessionManagerProvider.get(), contextProvider.get());
  }

  public static LoginDelegate proxyProvide(AuthModule instance,
      FirebaseDataSource firebaseDataSource, SessionManager2 sessionManager2, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(firebaseDataSource, sessionManager2, context));
  }
}
