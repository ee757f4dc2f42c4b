/*
 * Builds an AppFlowManager on each get() call. It first pulls a ConfigurationRepository from the
 * injected provider, then passes it to ConfigurationModule.provideConfigurationManager. The result
 * goes through checkNotNullFromProvides, so a null from the module method throws instead of being
 * injected.
 */
package configurationdi;

import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app flow manager over the configuration repository.
 */
public final class ConfigurationManagerFactory implements Factory<AppFlowManager> {

    private final ConfigurationModule module;

    private final Provider<ConfigurationRepository> repositoryProvider;

    public ConfigurationManagerFactory(ConfigurationModule module, Provider<ConfigurationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ConfigurationManagerFactory create(ConfigurationModule module, Provider<ConfigurationRepository> repositoryProvider) {
        return new ConfigurationManagerFactory(module, repositoryProvider);
    }

    @Override
    public AppFlowManager get() {
        // Nothing is cached here: each call asks the repository provider again and builds a new
        // manager.
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationManager(repositoryProvider.get()));
    }
}
