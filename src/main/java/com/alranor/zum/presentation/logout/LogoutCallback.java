/*
 * Adapts a ResponseCallback to the CompletableEmitter of the remote logout step. Any success
 * completes it and ignores the payload. A failure errors it with the ResponseException, which
 * LogoutManager then handles.
 */
package com.alranor.zum.presentation.logout;

import callback.ResponseCallback;

import com.alranor.core.network.ResponseException;

import io.reactivex.CompletableEmitter;

class LogoutCallback
        implements ResponseCallback {

    final LogoutManager owner;
    final CompletableEmitter emitter;

    LogoutCallback(LogoutManager owner, CompletableEmitter completable) {
        this.owner = owner;
        emitter = completable;
    }

    @Override
    public void onSuccess(Object o) {
        emitter.onComplete();
    }

    @Override
    public void onFailure(ResponseException exception) {
        emitter.onError(exception);
    }
}
