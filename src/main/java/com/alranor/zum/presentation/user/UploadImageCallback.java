/*
 * Receives the outcome of a photo upload and turns it into one item or one error on the flow built
 * by saveProfileWithImage. On success, the url is stored on the same profile data object, which is
 * then emitted so saveProfile can flatMap it into the profile push. On failure, the message is
 * wrapped so UserProfileViewModel.handleError can read it.
 */
package com.alranor.zum.presentation.user;

import ride.parser.ResultCallback;

import com.alranor.core.maintenance.MaintenanceException;
import com.alranor.core.maintenance.MaintenanceMessage;

import io.reactivex.FlowableEmitter;

/**
 * This forwards the callback from 'dataSource.uploadImage'
 * to the repository, updating the url of the {@link UserProfileData}
 * with the url of the uploaded image.
 */
class UploadImageCallback implements ResultCallback<String> {
    final FlowableEmitter<UserProfileData> emitter;
    final UserProfileData profileData;
    final UserProfileRepository repository;

    UploadImageCallback(UserProfileRepository repository, FlowableEmitter<UserProfileData> emitter, UserProfileData profileData) {
        this.repository = repository;
        this.emitter = emitter;
        this.profileData = profileData;
    }

    @Override
    public void onResult(String url) {
        handleUploadSuccess(url);
    }

    @Override
    public void onError(String message) {
        handleUploadError(message);
    }

    public void handleUploadError(String message) {
        if (!emitter.isCancelled()) {
            // The fixed code 400 travels with the message, because handleError takes the info of a
            // MaintenanceException as it is instead of building a -1 message.
            emitter.onError(new MaintenanceException(new MaintenanceMessage(400, message)));
        }
    }

    public void handleUploadSuccess(String url) {
        // Skipped once the subscriber has cancelled, so nothing reaches a disposed flow.
        if (!emitter.isCancelled()) {
            profileData.setUrl(url);
            emitter.onNext(profileData);
        }
    }
}
