/*
 * Static helper that passes its arguments to RidersModule.provideRiderDetailsViewModel and throws
 * if that returns null; the constructor is private.
 */
package ridersdi;

import android.content.Context;
import com.alranor.core.image.repository.ImageRepository;
import com.alranor.riders.data.repository.RiderProfileRepository;
import com.alranor.riders.data.repository.RiderRepository;
import com.alranor.riders.ui.rider_details.RiderDetailsViewModel;
import dagger.internal.Preconditions;
import ridersmodule.RidersModuleInfoProvider;

public final class RiderDetailsViewModelProvider {
  private RiderDetailsViewModelProvider() {
  }

  public static RiderDetailsViewModel provide(RidersModule instance, Context context,
      RiderProfileRepository riderProfileRepository, RiderRepository riderRepository,
      ImageRepository imageRepository, RidersModuleInfoProvider info) {
    // The profile repository comes before the rider repository here and in the module method,
    // which swaps them when it builds the view model.
    return Preconditions.checkNotNullFromProvides(instance.provideRiderDetailsViewModel(context,
        riderProfileRepository, riderRepository, imageRepository, info));
  }
}
