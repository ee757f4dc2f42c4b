/*
 * Dagger Factory that yields an AuthApi by handing the Retrofit instance from its provider to
 * AuthModule.provideAuthApi. The static proxyProvide does the same without a factory instance.
 * Preconditions.checkNotNullFromProvides rejects a null module result with a NullPointerException.
 */
package com.alranor.zum.di.module;

import authapi.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<AuthApi> {
  private final AuthModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(AuthModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Retrofit is asked from the provider on every call, and no AuthApi is cached here.
    return proxyProvide(module, retrofitProvider.get());
  }

  public static AuthApi proxyProvide(AuthModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
