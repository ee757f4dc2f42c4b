/*
 * Exposes the Context held by AppModule2 through getContext, a type that NetworkConfigFactory,
 * SyncFactory, NetworkClientProviderFactory and NetworkClientFactory2 request via providers.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule2 module;

  public ContextFactory(AppModule2 module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule2 module) {
    return new ContextFactory(module);
  }

  /**
   * A null from getContext raises NullPointerException.
   */
  public static Context provideContext(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
