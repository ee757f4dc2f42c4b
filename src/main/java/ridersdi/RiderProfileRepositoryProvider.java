/*
 * Static helper: hands the API and the info provider to RidersModule.provideRiderProfileRepository
 * and throws on a null result.
 */
package ridersdi;

import dagger.internal.Preconditions;
import ridersmodule.RidersModuleInfoProvider;

public final class RiderProfileRepositoryProvider {
  private RiderProfileRepositoryProvider() {
  }

  public static com.alranor.riders.data.repository.RiderProfileRepository provide(RidersModule instance, ridersapi.RidersApi api, RidersModuleInfoProvider info) {
    return Preconditions.checkNotNullFromProvides(instance.provideRiderProfileRepository(api, info));
  }
}
