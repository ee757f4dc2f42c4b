package com.alranor.core.network;

import com.squareup.moshi.u;

/**
 * Callback that receives a {@link u.a_2} instance.
 */
public interface JsonAdapterCallback {
    /**
     * Single abstract method, so a lambda can implement this callback.
     */
    void onAdapterReady(u.a_2 jsonAdapter);
}
