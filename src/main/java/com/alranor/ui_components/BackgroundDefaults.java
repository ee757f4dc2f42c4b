/*
 * Re-exports eight dimension resource ids from R under their own names. The fields hold resource
 * ids, not pixel sizes, so they have to be resolved through Resources before use.
 */
package com.alranor.ui_components;

/**
 * Default sizes of text backgrounds and buttons.
 */
public final class BackgroundDefaults {
    public static final int buttonTextSize = R.dimen.buttonTextSize;
    public static final int drawablePadding = R.dimen.drawablePadding;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int defaultCornerRadius = R.dimen.defaultCornerRadius;
    public static final int defaultStrokeWidth = R.dimen.defaultStrokeWidth;
    public static final int paddingHorizontal = R.dimen.paddingHorizontal;
    public static final int paddingVertical = R.dimen.paddingVertical;
    public static final int paddingAll = R.dimen.paddingAll;

    private BackgroundDefaults() {
    }
}
