/*
 * Supplies a Logger by delegating to AppModule2.provideLogger each time get() is called; nothing
 * is cached.
 */
package com.alranor.zum.di.module;

import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<Logger> {
  private final AppModule2 module;

  public RepositoryFactory(AppModule2 module) {
    this.module = module;
  }

  public static RepositoryFactory create(AppModule2 module) {
    return new RepositoryFactory(module);
  }

  /**
   * A null Logger from the module becomes a NullPointerException here.
   */
  public static Logger provideRepository(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }

  @Override
  public Logger get() {
    return provideRepository(module);
  }
}
