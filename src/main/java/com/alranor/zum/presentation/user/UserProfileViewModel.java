package com.alranor.zum.presentation.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alranor.core.maintenance.MaintenanceException;
import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.zum.data.model.person.UserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * UserProfileViewModel handles the front end state for the 'profile' screen.
 * It is created through {@link UserViewModelFactory}.
 * The ViewModel interacts with the UI through {@link #userLiveData} and {@link #errorLiveData}.
 * Besides that, it will forward the actions from the UI to the {@link #repository}.
 */

public class UserProfileViewModel extends AndroidViewModel {
    private final UserProfileRepository repository;
    /**
     * Subscriptions from loadUser and updateProfile stay held here until disposeAll runs.
     */
    private final CompositeDisposable disposables;

    public final MutableLiveData<UserModel> userLiveData;
    public final MutableLiveData<MaintenanceMessage> errorLiveData;

    public UserProfileViewModel(@NonNull Application application, @NonNull UserProfileRepository repository) {
        super(application);
        this.userLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.repository = repository;
    }

    // Disposes of all the observables created by the viewModel
    public void disposeAll() {
        this.disposables.clear();
    }

    // Action1 - Loads up the user (basic information) to display on the screen
    public void loadUser() {
        Disposable disposable = repository.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showUser, this::handleError);
        disposables.add(disposable);
    }

    // Action2 - Update the user's information in the db
    public void updateProfile(UserProfileData profileData) {
        Disposable disposable = repository.saveProfile(getApplication(), profileData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleUser, this::handleError);
        disposables.add(disposable);
    }

    // Publishes the loaded user to the UI
    private void showUser(UserModel user) {
        userLiveData.setValue(user);
    }

    /**
     * The save result itself is not shown. The user is fetched again so the screen shows what
     * preferences hold afterwards, and each save adds one more subscription to disposables.
     */
    private void handleUser(UserModel user) {
        // Refreshes user data after update completes
        loadUser();
    }

    private void handleError(Throwable throwable) {
        MaintenanceMessage info;

        // A MaintenanceException keeps its own code and message, for example 400 from a failed
        // photo upload. Any other throwable becomes code -1 with its message, which may be null.
        if (throwable instanceof MaintenanceException) {
            info = ((MaintenanceException) throwable).info;
        } else {
            info = new MaintenanceMessage(-1, throwable.getMessage());
        }

        errorLiveData.setValue(info);
    }
}
