package com.alranor.zum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.NetworkClient;

import retrofit2.t_2;

/**
 * Lives on ImageModule, not AuthModule, though it takes the same retrofit input type as
 * ApiServiceFactory. The client is built by provideImageService.
 */
public final class NetworkClientFactory implements Factory<NetworkClient> {
  private final ImageModule module;

  private final Provider<t_2> retrofitProvider;

  public NetworkClientFactory(ImageModule module, Provider<t_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkClient get() {
    return proxyProvide(module, retrofitProvider.get());
  }

  public static NetworkClientFactory create(ImageModule module,
      Provider<t_2> retrofitProvider) {
    return new NetworkClientFactory(module, retrofitProvider);
  }

  public static NetworkClient proxyProvide(ImageModule instance, t_2 retrofit) {
    return Preconditions.d(instance.provideImageService(retrofit));
  }
}
