/*
 * Static helper: provide forwards the context and the repository, in that order, to the module's
 * view model factory method and throws if the result is null. The class itself cannot be
 * instantiated.
 */
package ridermanagementdi;

import android.content.Context;

import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModelFactory;

import dagger.internal.Preconditions;

/**
 * Supplies the view model factory of the rider management screens.
 */
public final class RiderManagementViewModelFactoryProvider {

    private RiderManagementViewModelFactoryProvider() {
    }

    public static RiderManagementViewModelFactory provide(RiderManagementModule instance, Context context, RiderManagementRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideRiderManagementViewModelFactory(context, repository));
    }
}
