/*
 * Re-exports ten dimension resource ids, keeping the resource names unchanged. The fields are ids,
 * and the actual sizes are read through Resources, for example with getDimension.
 */
package com.alranor.ui_components;

/**
 * Text sizes and spacings of the ui components module.
 */
public final class Dimens {
    public static final int tagSpacing = R.dimen.tagSpacing;
    public static final int lineSpacing = R.dimen.lineSpacing;
    public static final int textSize12 = R.dimen.textSize12;
    public static final int textSize14 = R.dimen.textSize14;
    public static final int textSize16 = R.dimen.textSize16;
    public static final int textSize18 = R.dimen.textSize18;
    public static final int textSize20 = R.dimen.textSize20;
    public static final int textSize24 = R.dimen.textSize24;
    public static final int textSize32 = R.dimen.textSize32;
    public static final int textSize60 = R.dimen.textSize60;

    private Dimens() {
    }
}
