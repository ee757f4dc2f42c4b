package com.alranor.core.network;

import retrofit2.Retrofit;

/**
 * Callback that receives a {@link Retrofit.Builder} instance.
 */
public interface RetrofitCallback {
    /**
     * Single abstract method, so callers can pass a lambda here.
     */
    void onRetrofitResult(Retrofit.Builder retrofitBuilder);
}
