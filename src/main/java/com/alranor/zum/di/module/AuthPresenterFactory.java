/*
 * Dagger Factory whose product is an AuthDataSource, made by AuthModule.provideRxLoginManager from
 * a FirebaseDataSource. The FirebaseDataSource comes from the injected provider on each get. A
 * null module result throws NullPointerException through checkNotNullFromProvides.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.auth.AuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthDataSource> {
  private final AuthModule module;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  public AuthPresenterFactory(AuthModule module,
      Provider<FirebaseDataSource> firebaseDataSourceProvider) {
    this.module = module;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
  }

  @Override
  public AuthDataSource get() {
    return proxyProvide(module, firebaseDataSourceProvider.get());
  }

  public static AuthDataSource proxyProvide(AuthModule instance,
      FirebaseDataSource firebaseDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxLoginManager(firebaseDataSource));
  }
}
