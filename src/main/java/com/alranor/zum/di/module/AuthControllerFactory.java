/*
 * Dagger Factory that builds the presentation-layer AuthInteractor from an AuthDataSource and a
 * SessionManager2 through AuthModule. get resolves both providers on each call, then defers to
 * proxyProvide. proxyProvide wraps the module call in checkNotNullFromProvides, so a null from the
 * module fails at once with a NullPointerException. The AuthDataSource it needs is the type
 * AuthPresenterFactory produces.
 */
package com.alranor.zum.di.module;

import app.session.SessionManager2;

import com.alranor.zum.presentation.auth.AuthDataSource;
import com.alranor.zum.presentation.auth.AuthInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * AuthInteractor here is the presentation.auth type, built by provideAuthPresenter. It is not the
 * auth_module AuthRepository produced by AuthRepositoryFactory.
 */
public final class AuthControllerFactory implements Factory<AuthInteractor> {
  private final AuthModule module;

  private final Provider<AuthDataSource> authDataSourceProvider;

  private final Provider<SessionManager2> sessionManagerProvider;

  public AuthControllerFactory(AuthModule module,
      Provider<AuthDataSource> authDataSourceProvider,
      Provider<SessionManager2> sessionManagerProvider) {
    this.module = module;
    this.authDataSourceProvider = authDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthInteractor get() {
    // The two providers are asked in argument order, and a provider that throws stops construction
    // before the module is called.
    return proxyProvide(module, authDataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static AuthInteractor proxyProvide(AuthModule instance, AuthDataSource authDataSource,
      SessionManager2 sessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthPresenter(authDataSource, sessionManager));
  }
}
