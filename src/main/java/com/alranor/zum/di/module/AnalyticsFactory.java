/*
 * Provides a FeatureFlags instance by calling AppModule2.provideFeatureFlags on the stored module
 * each time get() is called.
 */
package com.alranor.zum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import flags.FeatureFlags;

public final class AnalyticsFactory implements Factory<FeatureFlags> {
  private final AppModule2 module;

  public AnalyticsFactory(AppModule2 module) {
    this.module = module;
  }

  public static AnalyticsFactory create(AppModule2 module) {
    return new AnalyticsFactory(module);
  }

  /**
   * Rejects a null FeatureFlags from the module with a NullPointerException.
   */
  public static FeatureFlags provideAnalytics(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags());
  }

  @Override
  public FeatureFlags get() {
    return provideAnalytics(module);
  }
}
