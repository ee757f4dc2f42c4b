package com.alranor.zum.presentation.logout;

import callback.ResponseCallback;

import com.alranor.core.network.ResponseException;

import io.reactivex.c_2;

/**
 * Adapts AuthRepository.logout's ResponseCallback to the Rx step. The success payload is ignored,
 * and the ResponseException is passed on as is.
 */
class LogoutCallback
        implements ResponseCallback {

    final LogoutManager owner;
    final c_2 emitter;

    LogoutCallback(LogoutManager owner, c_2 completable) {
        this.owner = owner;
        emitter = completable;
    }

    @Override
    public void onSuccess(Object o) {
        emitter.c();
    }

    @Override
    public void onFailure(ResponseException exception) {
        emitter.a(exception);
    }
}
