/*
 * Static helper: calls RidersModule.provideRiderRepository with the API and the info provider,
 * throwing if it yields null.
 */
package ridersdi;

import dagger.internal.Preconditions;
import ridersmodule.RidersModuleInfoProvider;

public final class RiderRepositoryProvider {
  private RiderRepositoryProvider() {
  }

  public static com.alranor.riders.data.repository.RiderRepository provide(RidersModule instance, ridersapi.RidersApi api, RidersModuleInfoProvider info) {
    return Preconditions.checkNotNullFromProvides(instance.provideRiderRepository(api, info));
  }
}
