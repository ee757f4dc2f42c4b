package com.alranor.zum.presentation.user;

import androidx.annotation.NonNull;

import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.FlowableEmitter;

/**
 * This forwards the callback from 'dataSource.updateUserProfile'
 * to the repository, updating the user details in preferences, and
 * emitting the {@link UserModel} back to the flow in the repository.
 */
class UpdateUserCallback implements ApiCallback<ResponseUserModel> {
    final FlowableEmitter<UserModel> emitter;
    final UserProfileRepository repository;

    UpdateUserCallback(UserProfileRepository repository, FlowableEmitter<UserModel> emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(@NonNull ResponseUserModel response) {
        handleUserUpdated(response);
    }

    @Override
    public void onError(Exception e) {
        // An error that arrives after cancellation is dropped instead of being delivered.
        if (!emitter.isCancelled()) {
            emitter.onError(e);
        }
    }

    public void handleUserUpdated(@NonNull ResponseUserModel updatedUser) {
        // A response after cancellation leaves the stored user unchanged and emits nothing. The
        // emitted user is read back from preferences, not taken from the response.
        if (!emitter.isCancelled()) {
            repository.getPreferences().updateUser(updatedUser);
            emitter.onNext(repository.getPreferences().getUser());
        }
    }
}
