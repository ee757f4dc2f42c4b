/*
 * Produces the HttpClientProvider by resolving five dependencies (Context, DevModeSettings,
 * AuthRepository, InterceptorRepository, DeveloperSettingsStore) from providers and handing them
 * to NetworkModule.provideOkHttpClientManager. ContextFactory, SyncFactory,
 * NetworkClientProviderFactory, NetworkConfigFactory and ConfigFactory in this package produce
 * those input types. The Retrofit factories here take HttpClientProvider, the type this class
 * returns, through their providers.
 */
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

public final class NetworkClientFactory2 implements Factory<HttpClientProvider> {

    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DevModeSettings> devModeSettingsProvider;
    private final Provider<InterceptorRepository> interceptorRepositoryProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<DeveloperSettingsStore> developerSettingsStoreProvider;

    /**
     * Parameter order differs from field order: the auth provider comes before the interceptor
     * provider, matching the order the module method takes them; the two types differ, so a swap
     * fails to compile.
     */
    public NetworkClientFactory2(NetworkModule module, Provider<Context> contextProvider, Provider<DevModeSettings> devModeSettingsProvider, Provider<AuthRepository> authRepositoryProvider, Provider<InterceptorRepository> interceptorRepositoryProvider, Provider<DeveloperSettingsStore> developerSettingsStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.devModeSettingsProvider = devModeSettingsProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.interceptorRepositoryProvider = interceptorRepositoryProvider;
        this.developerSettingsStoreProvider = developerSettingsStoreProvider;
    }

    public static NetworkClientFactory2 create(NetworkModule module, Provider<Context> contextProvider, Provider<DevModeSettings> devModeSettingsProvider, Provider<AuthRepository> authRepositoryProvider, Provider<InterceptorRepository> interceptorRepositoryProvider, Provider<DeveloperSettingsStore> developerSettingsStoreProvider) {
        return new NetworkClientFactory2(module, contextProvider, devModeSettingsProvider, authRepositoryProvider, interceptorRepositoryProvider, developerSettingsStoreProvider);
    }

    public static HttpClientProvider provideNetworkClient(NetworkModule instance, Context context, DevModeSettings devModeSettings, AuthRepository authRepository, InterceptorRepository interceptorRepository, DeveloperSettingsStore developerSettingsStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientManager(context, devModeSettings, authRepository, interceptorRepository, developerSettingsStore));
    }

    @Override
    public HttpClientProvider get() {
        // Providers are resolved left to right in argument order, so Context is requested first
        // and DeveloperSettingsStore last; an exception from one provider stops the later ones
        // from being requested.
        return provideNetworkClient(module, contextProvider.get(), devModeSettingsProvider.get(), authRepositoryProvider.get(), interceptorRepositoryProvider.get(), developerSettingsStoreProvider.get());
    }
}
