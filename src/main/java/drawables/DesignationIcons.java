/*
 * Exposes the eight rider designation icons as named int constants, each holding the R.drawable id
 * of one icon.
 */
package drawables;

import com.alranor.riders.R;

/**
 * Drawable ids of the rider designation icons.
 */
public final class DesignationIcons {
    public static final int boosterSeat = R.drawable.ic_designation_booster_seat;
    public static final int harness = R.drawable.ic_designation_harness;
    public static final int seatBeltGuard = R.drawable.ic_designation_seat_belt_guard;
    public static final int carSeat = R.drawable.ic_designation_car_seat;
    public static final int walker = R.drawable.ic_designation_walker;
    public static final int wheelchair = R.drawable.ic_designation_wheelchair;
    public static final int specialNeeds = R.drawable.ic_designation_special_needs;
    public static final int aideRequired = R.drawable.ic_designation_aide_required;

    /**
     * Private, so the class is only a holder of constants and is never instantiated.
     */
    private DesignationIcons() {
    }
}
