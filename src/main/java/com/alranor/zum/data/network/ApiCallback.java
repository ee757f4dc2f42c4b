package com.alranor.zum.data.network;

/**
 * Responses arrive untyped, and each implementation casts them to the type it expects.
 */
public interface ApiCallback {
    void onSuccess(Object response);
    void onError(Exception exception);
}
