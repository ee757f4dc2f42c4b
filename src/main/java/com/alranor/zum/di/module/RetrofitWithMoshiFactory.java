/*
 * Builds a Retrofit with NetworkModule.provideMoshiRetrofit from a Moshi and an
 * HttpClientProvider, both taken from providers when get() runs. MoshiFactory in this package
 * produces the Moshi type this class requests.
 */
package com.alranor.zum.di.module;

import com.alranor.core.network.HttpClientProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitWithMoshiFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HttpClientProvider> clientProvider;

  /**
   * Unlike RetrofitClientFactory, the Moshi provider comes before the client provider, following
   * the parameter order of provideMoshiRetrofit.
   */
  public RetrofitWithMoshiFactory(NetworkModule module, Provider<Moshi> moshiProvider,
      Provider<HttpClientProvider> clientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitWithMoshiFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<HttpClientProvider> clientProvider) {
    return new RetrofitWithMoshiFactory(module, moshiProvider, clientProvider);
  }

  public static Retrofit provideRetrofitWithMoshi(NetworkModule instance, Moshi moshi,
      HttpClientProvider client) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshiRetrofit(moshi, client));
  }

  @Override
  public Retrofit get() {
    // Moshi is resolved before the client; a null from the module throws NullPointerException.
    return provideRetrofitWithMoshi(module, moshiProvider.get(), clientProvider.get());
  }
}
