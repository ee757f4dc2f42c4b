/*
 * Supplies a Retrofit from NetworkModule.provideGsonRetrofit, feeding it the HttpClientProvider
 * that the injected provider returns on each get(). Other factories here also return Retrofit but
 * call other module methods: provideBasicRetrofit, provideRetrofit and provideMoshiRetrofit.
 */
package com.alranor.zum.di.module;

import com.alranor.core.network.HttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpClientProvider> clientProvider;

  public ApiRetrofitFactory(NetworkModule module, Provider<HttpClientProvider> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ApiRetrofitFactory create(NetworkModule module,
      Provider<HttpClientProvider> clientProvider) {
    return new ApiRetrofitFactory(module, clientProvider);
  }

  /**
   * A null Retrofit from the module throws NullPointerException.
   */
  public static Retrofit provideApiRetrofit(NetworkModule instance, HttpClientProvider client) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonRetrofit(client));
  }

  @Override
  public Retrofit get() {
    return provideApiRetrofit(module, clientProvider.get());
  }
}
