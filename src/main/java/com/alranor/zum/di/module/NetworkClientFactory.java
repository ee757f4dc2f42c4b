/*
 * Dagger Factory that makes the ImageService from a Retrofit instance through
 * ImageModule.provideImageService. That service is one of the inputs ImageRepositoryFactory needs.
 * A null from the module fails with NullPointerException.
 */
package com.alranor.zum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import service.ImageService;

import retrofit2.Retrofit;

public final class NetworkClientFactory implements Factory<ImageService> {
  private final ImageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkClientFactory(ImageModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImageService get() {
    // Retrofit is fetched from its provider per call, and this factory keeps no service instance.
    return proxyProvide(module, retrofitProvider.get());
  }

  public static NetworkClientFactory create(ImageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkClientFactory(module, retrofitProvider);
  }

  public static ImageService proxyProvide(ImageModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageService(retrofit));
  }
}
