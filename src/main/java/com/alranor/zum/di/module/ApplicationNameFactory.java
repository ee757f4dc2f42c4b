/*
 * Dagger Factory for the String that AppModule.provideApplicationName derives from the
 * Application. AppModule's store methods take a String of this kind as appName. create and the
 * constructor are equivalent. proxyProvide runs the module method directly and rejects a null
 * result with NullPointerException.
 */
package com.alranor.zum.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationNameFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationNameFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // The Application is fetched from its provider on each call, so the path is recomputed every
    // time.
    return proxyProvide(module, applicationProvider.get());
  }

  public static ApplicationNameFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationNameFactory(module, applicationProvider);
  }

  public static String proxyProvide(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationName(application));
  }
}
