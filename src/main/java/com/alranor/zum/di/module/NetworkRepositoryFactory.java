/*
 * Wraps an AuthenticatedApiSource, taken from its provider, into a RemoteRepository via
 * AppModule2.provideRemoteRepository.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.network.source.AuthenticatedApiSource;
import com.alranor.zum.data.repository.network.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkRepositoryFactory implements Factory<RemoteRepository> {
  private final AppModule2 module;

  private final Provider<AuthenticatedApiSource> sourceProvider;

  public NetworkRepositoryFactory(AppModule2 module,
      Provider<AuthenticatedApiSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The static form takes an already resolved source, so it can be called without a provider; a
   * null repository from the module throws NullPointerException.
   */
  public static RemoteRepository provideNetworkRepository(AppModule2 instance,
      AuthenticatedApiSource source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteRepository(source));
  }

  @Override
  public RemoteRepository get() {
    // Each get() resolves the source again and asks the module for a new repository.
    return provideNetworkRepository(module, sourceProvider.get());
  }
}
