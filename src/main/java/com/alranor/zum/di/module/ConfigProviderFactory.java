/*
 * Dagger Factory for the RideDataParser, taking no inputs besides the module. get and proxyProvide
 * both call AppModule.provideConfig, which returns RideDataParser.getInstance(), and a null there
 * fails with NullPointerException.
 */
package com.alranor.zum.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ride.parser.RideDataParser;

public final class ConfigProviderFactory implements Factory<RideDataParser> {
  private final AppModule module;

  public ConfigProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RideDataParser get() {
    // There are no providers to resolve, so the result depends only on provideConfig.
    return proxyProvide(module);
  }

  public static ConfigProviderFactory create(AppModule module) {
    return new ConfigProviderFactory(module);
  }

  public static RideDataParser proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
