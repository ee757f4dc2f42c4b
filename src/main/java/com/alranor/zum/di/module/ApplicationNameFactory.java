package com.alranor.zum.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i7.a_2;

/**
 * The String produced is ZumApplication's files directory path, not a name. A different
 * Application type fails the cast inside provideApplicationName.
 */
public final class ApplicationNameFactory implements Factory<String> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ApplicationNameFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return proxyProvide(module, applicationProvider.get());
  }

  public static ApplicationNameFactory create(AppModule module,
      a_2<Application> applicationProvider) {
    return new ApplicationNameFactory(module, applicationProvider);
  }

  public static String proxyProvide(AppModule instance, Application application) {
    return Preconditions.d(instance.provideApplicationName(application));
  }
}
