package com.alranor.core.network;

import retrofit2.t_2;

/**
 * Callback that receives a {@link t_2.b_2} instance.
 */
public interface RetrofitCallback {
    /**
     * Single abstract method, so callers can pass a lambda here.
     */
    void onRetrofitResult(t_2.b_2 retrofitBuilder);
}
