/*
 * Provides a UserProfileRepository by resolving a FirebaseDataSource and a SessionManager2 from
 * providers and passing them to UserPresentationModule.createUserPresenter, which constructs a new
 * one each time.
 */
package com.alranor.zum.di.module;

import app.session.SessionManager2;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.user.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPresenterFactory implements Factory<UserProfileRepository> {
  private final UserPresentationModule module;

  private final Provider<FirebaseDataSource> userProvider;

  private final Provider<SessionManager2> busProvider;

  public UserPresenterFactory(UserPresentationModule module, Provider<FirebaseDataSource> userProvider,
      Provider<SessionManager2> busProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.busProvider = busProvider;
  }

  /**
   * The null check cannot fail for this module method, since it returns a freshly constructed
   * object, but it keeps the same contract as the other factories.
   */
  public static UserProfileRepository provideUserPresenter(UserPresentationModule instance, FirebaseDataSource user, SessionManager2 bus) {
    return Preconditions.checkNotNullFromProvides(instance.createUserPresenter(user, bus));
  }

  @Override
  public UserProfileRepository get() {
    return provideUserPresenter(module, userProvider.get(), busProvider.get());
  }
}
