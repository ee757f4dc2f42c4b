/*
 * Provider of the Retrofit configurer: each get asks NetworkModule.retrofitConfigurer again, and
 * checkNotNullFromProvides throws when that returns null. create gives the same result as the
 * constructor.
 */
package com.alranor.core.di;

import com.alranor.core.network.RetrofitCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the core module's Retrofit configurer (its Gson converter).
 */
public final class SerializerFactory implements Factory<RetrofitCallback> {

    private final NetworkModule module;

    public SerializerFactory(NetworkModule module) {
        this.module = module;
    }

    public static SerializerFactory create(NetworkModule module) {
        return new SerializerFactory(module);
    }

    @Override
    public RetrofitCallback get() {
        return Preconditions.checkNotNullFromProvides(module.retrofitConfigurer());
    }
}
