package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SessionManager2;

import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.zum.data.firebase.FirebaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i7.a_2;

/**
 * Produces a LoginDelegate through provideLoginManager, so neither the class name nor the module
 * method names the type produced.
 */
public final class LoginMainPresenterFactory implements Factory<LoginDelegate> {
  private final AuthModule module;

  private final a_2<FirebaseDataSource> firebaseDataSourceProvider;

  private final a_2<SessionManager2> sessionManagerProvider;

  private final a_2<Context> contextProvider;

  public LoginMainPresenterFactory(AuthModule module,
      a_2<FirebaseDataSource> firebaseDataSourceProvider,
      a_2<SessionManager2> sessionManagerProvider, a_2<Context> contextProvider) {
    this.module = module;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * All three providers resolve on every call, in order: Firebase source, session manager, then
   * context. The module is called again each time.
   */
  @Override
  public LoginDelegate get() {
    return proxyProvide(module, firebaseDataSourceProvider.get(), sessionManagerProvider.get(), contextProvider.get());
  }

  public static LoginDelegate proxyProvide(AuthModule instance,
      FirebaseDataSource firebaseDataSource, SessionManager2 sessionManager2, Context context) {
    return Preconditions.d(instance.provideLoginManager(firebaseDataSource, sessionManager2, context));
  }
}
