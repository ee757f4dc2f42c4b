/*
 * Dagger Factory that turns a RemoteAuthSource into the auth_module AuthRepository via
 * AuthModule.provideAuthRepository. Each get fetches a fresh value from the provider and calls the
 * module again, so no instance is held here. LogoutPresenterFactory takes an AuthRepository of
 * this type.
 */
package com.alranor.zum.di.module;

import com.alranor.auth_module.data.network.source.RemoteAuthSource;
import com.alranor.auth_module.data.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;

  private final Provider<RemoteAuthSource> remoteAuthSourceProvider;

  public AuthRepositoryFactory(AuthModule module,
      Provider<RemoteAuthSource> remoteAuthSourceProvider) {
    this.module = module;
    this.remoteAuthSourceProvider = remoteAuthSourceProvider;
  }

  @Override
  public AuthRepository get() {
    return proxyProvide(module, remoteAuthSourceProvider.get());
  }

  public static AuthRepository proxyProvide(AuthModule instance,
      RemoteAuthSource remoteAuthSource) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(remoteAuthSource));
  }
}
