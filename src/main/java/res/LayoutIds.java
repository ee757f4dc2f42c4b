package res;

import com.alranor.riders.R;

/**
 * Layout ids of the view bindings that import this holder.
 */
public final class LayoutIds {
    public static final int barrierText = R.layout.rider_barrier_text;
    public static final int linearText = R.layout.rider_linear_text;
    public static final int nestedLinear = R.layout.rider_nested_linear;
    public static final int rootOnly = R.layout.rider_root_only;
    public static final int sixText = R.layout.rider_six_text;
    public static final int threeText = R.layout.rider_three_text;
    public static final int veilScreen = R.layout.rider_details_fragment;

    private LayoutIds() {
    }
}
