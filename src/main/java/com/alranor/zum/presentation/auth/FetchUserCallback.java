/*
 * Bridges a FirebaseAuthCallback to a FlowableEmitter for the user lookup. Success pushes the user
 * model as one item and leaves the stream open. Failure wraps the MaintenanceMessage in a
 * MaintenanceException and ends the stream with it. After the subscriber cancels, both paths emit
 * nothing.
 */
package com.alranor.zum.presentation.auth;

import com.alranor.core.maintenance.MaintenanceException;
import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.zum.data.firebase.FirebaseAuthCallback;
import com.alranor.zum.data.model.ResponseUserModel;

import io.reactivex.FlowableEmitter;

class FetchUserCallback
        implements FirebaseAuthCallback {

    final AuthDataSource owner;
    final FlowableEmitter emitter;

    FetchUserCallback(AuthDataSource owner, FlowableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(ResponseUserModel usermodel) {
        if (!emitter.isCancelled()) {
            emitter.onNext(usermodel);
        }
    }

    @Override
    public void onError(MaintenanceMessage maintenanceMessage) {
        if (!emitter.isCancelled()) {
            emitter.onError(new MaintenanceException(maintenanceMessage));
        }
    }
}
