/*
 * Adapts an ApiCallback to the CompletableEmitter of the push-token step. Success completes it
 * whatever the result. An exception errors it, and that stops the chain before the remote logout.
 */
package com.alranor.zum.presentation.logout;

import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.CompletableEmitter;

class LogoutRemoteCallback
        implements ApiCallback {
    final LogoutManager owner;
    final CompletableEmitter emitter;

    LogoutRemoteCallback(LogoutManager owner, CompletableEmitter callback) {
        this.owner = owner;
        emitter = callback;
    }

    @Override
    public void onSuccess(Object result) {
        emitter.onComplete();
    }

    @Override
    public void onError(Exception exception) {
        emitter.onError(exception);
    }
}
