/*
 * Supplies a Retrofit built by NetworkModule.provideBasicRetrofit from an HttpClientProvider
 * pulled from its provider on every get(); nothing is cached here, so each get() calls the module
 * again.
 */
package com.alranor.zum.di.module;

import com.alranor.core.network.HttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AltRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpClientProvider> clientProvider;

  public AltRetrofitFactory(NetworkModule module, Provider<HttpClientProvider> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AltRetrofitFactory create(NetworkModule module,
      Provider<HttpClientProvider> clientProvider) {
    return new AltRetrofitFactory(module, clientProvider);
  }

  /**
   * The static form takes an already resolved client instead of a provider; a null result from the
   * module raises NullPointerException.
   */
  public static Retrofit provideAltRetrofit(NetworkModule instance, HttpClientProvider client) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasicRetrofit(client));
  }

  @Override
  public Retrofit get() {
    return provideAltRetrofit(module, clientProvider.get());
  }
}
