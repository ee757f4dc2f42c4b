/*
 * Dagger Factory that builds LogoutManager through LogoutModule.provideLogoutPresenter. It is the
 * point where several chains in this package meet. It needs a FirebaseDataSource, the
 * SessionManager2 type that UserStoreFactory yields, the AuthRepository type from
 * AuthRepositoryFactory and the ImageLoader type from ImageLoaderFactory, plus a Context and
 * DevModeSettings. Each get resolves all six providers, so every upstream provider is asked again
 * for each LogoutManager built.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import app.session.SessionManager2;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.logout.LogoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import devmode.DevModeSettings;

import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutManager> {
  private final LogoutModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<SessionManager2> sessionManagerProvider;

  private final Provider<DevModeSettings> devModeSettingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public LogoutPresenterFactory(LogoutModule module, Provider<Context> contextProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider,
      Provider<SessionManager2> sessionManagerProvider,
      Provider<DevModeSettings> devModeSettingsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.devModeSettingsProvider = devModeSettingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public LogoutManager get() {
    // The six providers are resolved left to right in the module's parameter order. An exception
    // from any of them stops construction before a LogoutManager exists.
    return proxyProvide(module, contextProvider.get(), firebaseDataSourceProvider.get(), sessionManagerProvider.get(), devModeSettingsProvider.get(), authRepositoryProvider.get(), imageLoaderProvider.get());
  }

  public static LogoutManager proxyProvide(LogoutModule instance, Context context,
      FirebaseDataSource firebaseDataSource, SessionManager2 sessionManager2,
      DevModeSettings devModeSettings, AuthRepository authRepository, ImageLoader imageLoader) {
    // proxyProvide can be called directly with ready values. checkNotNullFromProvides throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutPresenter(context, firebaseDataSource, sessionManager2, devModeSettings, authRepository, imageLoader));
  }
}
