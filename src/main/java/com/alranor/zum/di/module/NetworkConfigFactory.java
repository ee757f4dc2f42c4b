/*
 * Creates an InterceptorRepository by calling NetworkModule.provideNetworkConfig with the Context
 * its provider yields; NetworkClientFactory2 accepts this type as one of its inputs.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import com.alranor.core.network.InterceptorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfigFactory implements Factory<InterceptorRepository> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkConfigFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkConfigFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkConfigFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException before any consumer sees it.
   */
  public static InterceptorRepository provideNetworkConfig(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConfig(context));
  }

  @Override
  public InterceptorRepository get() {
    // The Context is looked up anew on each get(), so this factory keeps no reference to it
    // between calls.
    return provideNetworkConfig(module, contextProvider.get());
  }
}
