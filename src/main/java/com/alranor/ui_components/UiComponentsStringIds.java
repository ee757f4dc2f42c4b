/*
 * Four ids are int literals, while buttonText copies the TextAppearance_Zum_Button style id from
 * R, so it is a style id despite the class name.
 */
package com.alranor.ui_components;

/**
 * Exposes resource identifiers of the ui components module
 */
public final class UiComponentsStringIds {
   public static final int firstId = 2132082703;

   public static final int secondId = 2132083020;

   public static final int thirdId = 2132083033;

   public static final int fourthId = 2132083315;

   public static final int buttonText = R.style.TextAppearance_Zum_Button;

   private UiComponentsStringIds() {
  }
}
