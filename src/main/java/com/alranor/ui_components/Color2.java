/*
 * Re-exports ten color resource ids from R. Each field is a resource id rather than a color value,
 * so it must go through a call such as ContextCompat.getColor before use. defaultBackground holds
 * the same id as ActionColors.defaultBackground.
 */
package com.alranor.ui_components;

/**
 * Text, background and slide colours of the ui components module.
 */
public final class Color2 {
    public static final int defaultText = R.color.defaultText;
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int defaultStroke = R.color.defaultStroke;
    public static final int defaultColor = R.color.defaultColor;
    public static final int outlineColor = R.color.outlineColor;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textLink = R.color.textLink;
    public static final int slideDefault = R.color.slideDefault;
    public static final int slideNegative = R.color.slideNegative;
    public static final int slideNeutral = R.color.slideNeutral;

    private Color2() {
    }
}
