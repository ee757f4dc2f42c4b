package com.alranor.zum.presentation.user;

import androidx.annotation.NonNull;

import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.FlowableEmitter;

/**
 * This forwards the callback from 'dataSource.validateUserLogin'
 * to the repository, updating the user details in preferences, and
 * emitting the {@link UserModel} back to the flow in the repository.
 */
class FetchUserCallback implements ApiCallback<ResponseUserModel> {
    final FlowableEmitter<UserModel> emitter;
    final UserProfileRepository repository;

    FetchUserCallback(UserProfileRepository repository, FlowableEmitter<UserModel> emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(@NonNull ResponseUserModel response) {
        handleUserFetched(response);
    }

    @Override
    public void onError(Exception e) {
        // An error that arrives after cancellation is dropped instead of being delivered.
        if (!emitter.isCancelled()) {
            emitter.onError(e);
        }
    }

    public void handleUserFetched(@NonNull ResponseUserModel user) {
        // A response after cancellation neither logs the user in nor emits. The emitted user is
        // read back from preferences after login, not taken from the response.
        if (!emitter.isCancelled()) {
            repository.getPreferences().login(user);
            emitter.onNext(repository.getPreferences().getUser());
        }
    }
}
