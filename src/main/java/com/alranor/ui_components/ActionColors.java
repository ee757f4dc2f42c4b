/*
 * Re-exports six color resource ids from R as constants. The private constructor keeps the class
 * from being instantiated.
 */
package com.alranor.ui_components;

/**
 * Colours of actions and inputs.
 */
public final class ActionColors {
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int primary = R.color.primary;
    public static final int hint = R.color.hint;
    public static final int text = R.color.text;
    public static final int inputBackground = R.color.inputBackground;
    public static final int inactive = R.color.inactive;

    private ActionColors() {
    }
}
