/*
 * Provides an Analytics object by delegating to AppModule2.provideLoggerClient on every get().
 */
package com.alranor.zum.di.module;

import app.logging.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Analytics> {
  private final AppModule2 module;

  public CacheFactory(AppModule2 module) {
    this.module = module;
  }

  public static CacheFactory create(AppModule2 module) {
    return new CacheFactory(module);
  }

  /**
   * A null from provideLoggerClient is turned into a NullPointerException here instead of reaching
   * the classes that inject it.
   */
  public static Analytics provideCache(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggerClient());
  }

  @Override
  public Analytics get() {
    return provideCache(module);
  }
}
