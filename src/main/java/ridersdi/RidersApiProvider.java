/*
 * Static helper: builds RidersApi through the module from a Retrofit and rejects a null result.
 */
package ridersdi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RidersApiProvider {
  private RidersApiProvider() {
  }

  public static ridersapi.RidersApi provide(RidersModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRidersApi(retrofit));
  }
}
