package com.alranor.zum.data.network;

/**
 * Receives the response of one backend call. A raw ApiCallback takes it untyped and casts it.
 */
public interface ApiCallback<T> {
    void onSuccess(T response);
    void onError(Exception exception);
}
