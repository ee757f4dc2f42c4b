package com.alranor.zum.presentation.logout;

import com.alranor.zum.data.network.ApiCallback;

import io.reactivex.c_2;

/**
 * Adapts the ApiCallback from unregisterPushToken to the Rx step. The success result value is
 * ignored.
 */
class LogoutRemoteCallback
        implements ApiCallback {
    final LogoutManager owner;
    final c_2 emitter;

    LogoutRemoteCallback(LogoutManager owner, c_2 callback) {
        this.owner = owner;
        emitter = callback;
    }

    @Override
    public void onSuccess(Object result) {
        emitter.c();
    }

    @Override
    public void onError(Exception exception) {
        emitter.a(exception);
    }
}
