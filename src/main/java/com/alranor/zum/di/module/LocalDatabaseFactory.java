/*
 * Provides a KronosClock by calling AppModule2.provideKronosClock on each get(); the factory holds
 * only the module and adds no state of its own.
 */
package com.alranor.zum.di.module;

import com.lyft.kronos.KronosClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDatabaseFactory implements Factory<KronosClock> {
  private final AppModule2 module;

  public LocalDatabaseFactory(AppModule2 module) {
    this.module = module;
  }

  public static LocalDatabaseFactory create(AppModule2 module) {
    return new LocalDatabaseFactory(module);
  }

  /**
   * A null clock from the module throws NullPointerException.
   */
  public static KronosClock provideLocalDatabase(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKronosClock());
  }

  @Override
  public KronosClock get() {
    return provideLocalDatabase(module);
  }
}
