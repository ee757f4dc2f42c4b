package com.alranor.zum.di.module;

import api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.t_2;

public final class ApiServiceFactory implements Factory<AuthApi> {
  private final AuthModule module;

  private final Provider<t_2> retrofitProvider;

  public ApiServiceFactory(AuthModule module, Provider<t_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider is resolved and the module asked again on every call; nothing is cached here.
   */
  @Override
  public AuthApi get() {
    return proxyProvide(module, retrofitProvider.get());
  }

  /**
   * Static path taking the retrofit value directly, without a provider.
   */
  public static AuthApi proxyProvide(AuthModule instance, t_2 retrofit) {
    return Preconditions.d(instance.provideAuthApi(retrofit));
  }
}
