/*
 * Static, stateless helper: provide calls the module's repository method with the given API and
 * throws rather than return null. The private constructor prevents instances.
 */
package ridermanagementdi;

import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository;

import dagger.internal.Preconditions;

import riderapi.RiderService;

/**
 * Supplies the rider management repository over the riders API.
 */
public final class RiderManagementRepositoryProvider {

    private RiderManagementRepositoryProvider() {
    }

    public static RiderManagementRepository provide(RiderManagementModule instance, RiderService api) {
        return Preconditions.checkNotNullFromProvides(instance.provideRiderManagementRepository(api));
    }
}
