/*
 * Exposes the Application held by AppModule2, read through getApplication on each get().
 */
package com.alranor.zum.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule2 module;

  public ApplicationFactory(AppModule2 module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule2 module) {
    return new ApplicationFactory(module);
  }

  /**
   * Throws NullPointerException if getApplication returns null, so the module must hold a non-null
   * Application before this is called.
   */
  public static Application provideApplication(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
