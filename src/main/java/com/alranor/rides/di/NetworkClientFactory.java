/*
 * Dagger factory whose get call returns the JsonAdapterCallback from
 * RidesModule.provideNetworkConfigurator on every call.
 */
package com.alranor.rides.di;

import com.alranor.core.network.JsonAdapterCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<JsonAdapterCallback> {
  private final RidesModule module;

  public NetworkClientFactory(RidesModule module) {
    this.module = module;
  }

  public static NetworkClientFactory create(RidesModule module) {
    return new NetworkClientFactory(module);
  }

  public static JsonAdapterCallback provideNetworkClient(RidesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException on a null result rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConfigurator());
  }

  @Override
  public JsonAdapterCallback get() {
    return provideNetworkClient(module);
  }
}
