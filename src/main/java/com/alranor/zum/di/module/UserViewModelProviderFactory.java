/*
 * Produces a UserViewModelFactory through UserPresentationModule.createUserViewModel from an
 * Application and a UserProfileRepository, both resolved from providers on each get().
 * ApplicationFactory and UserPresenterFactory produce these two input types.
 */
package com.alranor.zum.di.module;

import android.app.Application;

import com.alranor.zum.presentation.user.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserViewModelProviderFactory implements Factory<com.alranor.zum.presentation.user.UserViewModelFactory> {
  private final UserPresentationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserProfileRepository> presenterProvider;

  public UserViewModelProviderFactory(UserPresentationModule module,
      Provider<Application> applicationProvider,
      Provider<UserProfileRepository> presenterProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A new UserViewModelFactory is built on every call because the module method uses new, so the
   * null check never fires here.
   */
  public static  com.alranor.zum.presentation.user.UserViewModelFactory provideUserViewModel(UserPresentationModule instance, Application application, UserProfileRepository presenter) {
    return Preconditions.checkNotNullFromProvides(instance.createUserViewModel(application, presenter));
  }

  @Override
  public  com.alranor.zum.presentation.user.UserViewModelFactory get() {
    // The Application is resolved before the repository.
    return provideUserViewModel(module, applicationProvider.get(), presenterProvider.get());
  }
}
