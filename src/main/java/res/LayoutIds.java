/*
 * Each constant copies an R.layout id from com.alranor.riders.R, the four login_ layouts included,
 * so bindings read layout ids through one holder. The private constructor keeps the class from
 * being instantiated.
 */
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
    /**
     * veilScreen resolves to the rider_details_fragment layout, not to a layout named after veil.
     */
    public static final int veilScreen = R.layout.rider_details_fragment;
    public static final int fragmentHost = R.layout.login_fragment_host;
    public static final int mainForm = R.layout.login_main_form;
    public static final int relativeCard = R.layout.login_relative_card;
    public static final int validationCode = R.layout.login_validation_code;

    private LayoutIds() {
    }
}
