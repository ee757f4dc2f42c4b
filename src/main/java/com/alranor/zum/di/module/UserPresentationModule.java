/*
 * Creates user presentation objects: a UserProfileRepository from a FirebaseDataSource and a
 * SessionManager2, then a UserViewModelFactory from the Application and that repository.
 */
package com.alranor.zum.di.module;

import app.session.SessionManager2;

import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.user.UserProfileRepository;
import com.alranor.zum.presentation.user.UserViewModelFactory;

import android.app.Application;

public class UserPresentationModule {

    public UserPresentationModule() {
    }

    /**
     * Package-private, so UserPresenterFactory in this package can call it; every call builds a
     * new object.
     */
    UserProfileRepository createUserPresenter(
            FirebaseDataSource user,
            SessionManager2 bus) {
        return new UserProfileRepository(user, bus);
    }

    UserViewModelFactory createUserViewModel(
            Application application,
            UserProfileRepository presenter) {
        return new UserViewModelFactory(
                application,
                presenter);
    }
}
