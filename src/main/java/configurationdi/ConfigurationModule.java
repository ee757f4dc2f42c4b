/*
 * Chains the configuration pieces. Retrofit generates the ConfigurationService implementation, the
 * repository wraps that service, and the AppFlowManager wraps the repository. The two factories in
 * this package call the last two methods, each passing in the previous link's result taken from a
 * provider.
 */
package configurationdi;

import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepository;
import com.alranor.zum.feature.configuration.data.repository.ConfigurationRepositoryImpl;

import retrofit2.Retrofit;

import service.ConfigurationService;

/**
 * Configuration module: the startup-flow API, its repository and the app flow manager over it.
 */
public class ConfigurationModule {

    ConfigurationService provideConfigurationApi(Retrofit retrofit) {
        return retrofit.create(ConfigurationService.class);
    }

    ConfigurationRepository provideConfigurationRepository(ConfigurationService service) {
        return new ConfigurationRepositoryImpl(service);
    }

    AppFlowManager provideConfigurationManager(ConfigurationRepository repository) {
        return new AppFlowManager(repository);
    }
}
