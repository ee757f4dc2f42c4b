/*
 * Builds a Moshi through NetworkModule.provideMoshi from two JsonAdapterCallback values, each
 * pulled from its own provider when get() runs. Both arguments have the same type, so which is
 * which is carried only by position.
 */
package com.alranor.zum.di.module;

import com.alranor.core.network.JsonAdapterCallback;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  private final Provider<JsonAdapterCallback> clientProvider;

  private final Provider<JsonAdapterCallback> adapterProvider;

  /**
   * Both parameters are Provider<JsonAdapterCallback>, so swapping them still compiles;
   * clientProvider must come first to reach the module's first argument.
   */
  public MoshiFactory(NetworkModule module, Provider<JsonAdapterCallback> clientProvider,
      Provider<JsonAdapterCallback> adapterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MoshiFactory create(NetworkModule module, Provider<JsonAdapterCallback> clientProvider,
      Provider<JsonAdapterCallback> adapterProvider) {
    return new MoshiFactory(module, clientProvider, adapterProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static Moshi provideMoshi(NetworkModule instance, JsonAdapterCallback client,
      JsonAdapterCallback adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi(client, adapter));
  }

  @Override
  public Moshi get() {
    return provideMoshi(module, clientProvider.get(), adapterProvider.get());
  }
}
