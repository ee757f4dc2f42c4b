package com.alranor.zum.presentation.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * A ViewModel is limited to the scope of a UI object, such as a 'Fragment'/'Activity'
 * a ViewModelProvider is similar in the sense that is created by a UI object,
 * and allows that UI object to instantiate a given ViewModel typed class.
 * The {@link UserViewModelFactory#create} creates the {@link UserProfileViewModel}
 * instance provided to the UI objects.
 */

public class UserViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final UserProfileRepository repository;

    public UserViewModelFactory(@NonNull Application application, @NonNull UserProfileRepository repository) {
        this.repository = repository;
        this.application = application;
    }

    @NonNull
    @Override
    public UserProfileViewModel create(@NonNull Class aClass) {
        return new UserProfileViewModel(application, repository);
    }
}
