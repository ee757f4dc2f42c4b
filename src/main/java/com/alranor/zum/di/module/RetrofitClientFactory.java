/*
 * Builds a Retrofit through NetworkModule.provideRetrofit from an HttpClientProvider and a
 * RetrofitCallback, both resolved from providers on every get(). Of the four factories here that
 * return Retrofit, this is the only one that also takes a RetrofitCallback.
 */
package com.alranor.zum.di.module;

import com.alranor.core.network.HttpClientProvider;
import com.alranor.core.network.RetrofitCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitClientFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpClientProvider> clientProvider;

  private final Provider<RetrofitCallback> configProvider;

  /**
   * The client provider comes before the config provider here and in create, matching the argument
   * order of provideRetrofit.
   */
  public RetrofitClientFactory(NetworkModule module, Provider<HttpClientProvider> clientProvider,
      Provider<RetrofitCallback> configProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static RetrofitClientFactory create(NetworkModule module,
      Provider<HttpClientProvider> clientProvider, Provider<RetrofitCallback> configProvider) {
    return new RetrofitClientFactory(module, clientProvider, configProvider);
  }

  public static Retrofit provideRetrofitClient(NetworkModule instance, HttpClientProvider client,
      RetrofitCallback config) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, config));
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the callback.
    return provideRetrofitClient(module, clientProvider.get(), configProvider.get());
  }
}
