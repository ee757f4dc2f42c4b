/*
 * Dagger factory: each get() asks the module to build the configuration service from the Retrofit
 * supplied at that moment, and throws a NullPointerException if the module returns null. The
 * module and provider are held from construction; nothing is cached here, so every call returns
 * whatever the module builds.
 */
package configurationdi;

import retrofit2.Retrofit;
import service.ConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the startup-flow (configuration) API, built on the given Retrofit.
 */
public final class ConfigurationApiFactory implements Factory<ConfigurationService> {

    private final ConfigurationModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ConfigurationApiFactory(ConfigurationModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ConfigurationApiFactory create(ConfigurationModule module, Provider<Retrofit> retrofitProvider) {
        return new ConfigurationApiFactory(module, retrofitProvider);
    }

    @Override
    public ConfigurationService get() {
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationApi(retrofitProvider.get()));
    }
}
