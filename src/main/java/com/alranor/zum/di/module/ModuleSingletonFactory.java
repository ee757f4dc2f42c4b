/*
 * Returns a new RidesConfigProvider on every get(), with no module involved; the factory itself is
 * one shared instance.
 */
package com.alranor.zum.di.module;

import dagger.internal.Factory;

public final class ModuleSingletonFactory implements Factory<RidesConfigProvider> {
  public static ModuleSingletonFactory instance() {
    return SingletonHolder.get();
  }

  @Override
  public RidesConfigProvider get() {
    return createPresenterFactory();
  }

  public static RidesConfigProvider createPresenterFactory() {
    return new RidesConfigProvider();
  }

  /**
   * The JVM initializes this nested class on the first instance() call, so INSTANCE is created
   * lazily and exactly once.
   */
  private static final class SingletonHolder {
    private static final ModuleSingletonFactory INSTANCE = new ModuleSingletonFactory();

    static ModuleSingletonFactory get() {
      return INSTANCE;
    }
  }
}
