package com.alranor.core.network;

import com.squareup.moshi.Moshi;

/**
 * Callback that receives a {@link Moshi.Builder} instance.
 */
public interface JsonAdapterCallback {
    /**
     * Single abstract method, so a lambda can implement this callback.
     */
    void onAdapterReady(Moshi.Builder jsonAdapter);
}
