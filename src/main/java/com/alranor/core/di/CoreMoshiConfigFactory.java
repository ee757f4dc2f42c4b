/*
 * Provider of the Moshi configurer: each get asks NetworkModule.moshiConfigurer again, and
 * checkNotNullFromProvides throws when that returns null. create gives the same result as the
 * constructor.
 */
package com.alranor.core.di;

import com.alranor.core.network.JsonAdapterCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the core module's Moshi configurer (its adapters).
 */
public final class CoreMoshiConfigFactory implements Factory<JsonAdapterCallback> {

    private final NetworkModule module;

    public CoreMoshiConfigFactory(NetworkModule module) {
        this.module = module;
    }

    public static CoreMoshiConfigFactory create(NetworkModule module) {
        return new CoreMoshiConfigFactory(module);
    }

    @Override
    public JsonAdapterCallback get() {
        return Preconditions.checkNotNullFromProvides(module.moshiConfigurer());
    }
}
