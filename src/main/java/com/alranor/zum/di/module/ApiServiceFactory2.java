/*
 * Hands out an ApiService obtained from NetworkModule.provideDefaultInterceptor, called afresh on
 * every get().
 */
package com.alranor.zum.di.module;

import parser.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory2 implements Factory<ApiService> {
  private final NetworkModule module;

  /**
   * The module method takes no arguments, so this factory needs no providers.
   */
  public ApiServiceFactory2(NetworkModule module) {
    this.module = module;
  }

  public static ApiService provideApiService(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterceptor());
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }
}
