package ridersdi;

import com.alranor.riders.ui.rider_details.RiderDetailsFragment;

/**
 * Riders subcomponent of the application graph; it fills the rider details screen.
 */
public interface RidersComponent {

    void inject(RiderDetailsFragment fragment);
}
