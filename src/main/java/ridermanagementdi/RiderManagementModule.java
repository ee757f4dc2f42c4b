/*
 * The methods form a chain. provideRiderManagementApi creates the RiderService proxy,
 * provideRiderManagementRepository wraps it in RiderRepositoryImpl, and
 * provideRiderManagementViewModelFactory combines that repository with an Android Context. The
 * static providers in this package call them.
 */
package ridermanagementdi;

import android.content.Context;

import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository;
import com.alranor.zum.feature.ridermanagement.data.repository.RiderRepositoryImpl;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModelFactory;

import retrofit2.Retrofit;

import riderapi.RiderService;

/**
 * Rider management module: the riders API, its repository and the screens' view model factory.
 */
public class RiderManagementModule {

    RiderService provideRiderManagementApi(Retrofit retrofit) {
        return retrofit.create(RiderService.class);
    }

    RiderManagementRepository provideRiderManagementRepository(RiderService service) {
        return new RiderRepositoryImpl(service);
    }

    /**
     * Context comes first here and the repository second, matching the factory's constructor.
     */
    RiderManagementViewModelFactory provideRiderManagementViewModelFactory(Context context, RiderManagementRepository repository) {
        return new RiderManagementViewModelFactory(context, repository);
    }
}
