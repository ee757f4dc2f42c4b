/*
 * Produces a ConfigurationRepository on demand. get() takes the ConfigurationService from its
 * provider, passes it to ConfigurationModule.provideConfigurationRepository, and rejects a null
 * result through checkNotNullFromProvides. It is the step before ConfigurationManagerFactory,
 * whose repository provider needs exactly this output type.
 */
package configurationdi;

import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepository;
import service.ConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the configuration repository over the configuration API.
 */
public final class ConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {

    private final ConfigurationModule module;

    private final Provider<ConfigurationService> apiProvider;

    public ConfigurationRepositoryFactory(ConfigurationModule module, Provider<ConfigurationService> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ConfigurationRepositoryFactory create(ConfigurationModule module, Provider<ConfigurationService> apiProvider) {
        return new ConfigurationRepositoryFactory(module, apiProvider);
    }

    @Override
    public ConfigurationRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationRepository(apiProvider.get()));
    }
}
