package com.alranor.zum.di.module;

import devmode.DevModeSettings;

import android.content.Context;

import com.alranor.core.network.HttpClientProvider;
import com.alranor.core.network.InterceptorRepository;

import datadog.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import m5.DeveloperSettingsStore;

/**
 * Builds HttpClientProvider through provideOkHttpClientManager from five injected dependencies.
 */
public final class NetworkClientFactory2 implements Factory<HttpClientProvider> {

    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DevModeSettings> busProvider;
    private final Provider<InterceptorRepository> configProvider;
    private final Provider<AuthRepository> eventProvider;
    private final Provider<DeveloperSettingsStore> DeveloperSettingsStoreProvider;

    /**
     * The parameter order is context, dev settings, auth repository, interceptor repository,
     * developer settings store. This differs from the field order above, and create() follows the
     * same order.
     */
    public NetworkClientFactory2(NetworkModule module, Provider<Context> contextProvider, Provider<DevModeSettings> busProvider, Provider<AuthRepository> eventProvider, Provider<InterceptorRepository> configProvider, Provider<DeveloperSettingsStore> DeveloperSettingsStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.DeveloperSettingsStoreProvider = DeveloperSettingsStoreProvider;
    }

    public static NetworkClientFactory2 create(NetworkModule module, Provider<Context> contextProvider, Provider<DevModeSettings> busProvider, Provider<AuthRepository> eventProvider, Provider<InterceptorRepository> configProvider, Provider<DeveloperSettingsStore> DeveloperSettingsStoreProvider) {
        return new NetworkClientFactory2(module, contextProvider, busProvider, eventProvider, configProvider, DeveloperSettingsStoreProvider);
    }

    public static HttpClientProvider provideNetworkClient(NetworkModule instance, Context context, DevModeSettings bus, AuthRepository eventProvider, InterceptorRepository config, DeveloperSettingsStore developerSettingsStore) {
        // Arguments go in the module's order: context, dev settings, auth repository, interceptor
        // repository, developer settings store. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientManager(context, bus, eventProvider, config, developerSettingsStore));
    }

    @Override
    public HttpClientProvider get() {
        // All five providers are resolved on every call, in the order the module expects.
        return provideNetworkClient(module, contextProvider.get(), busProvider.get(), eventProvider.get(), configProvider.get(), DeveloperSettingsStoreProvider.get());
    }
}
