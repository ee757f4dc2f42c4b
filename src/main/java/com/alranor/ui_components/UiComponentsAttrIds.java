package com.alranor.ui_components;

/**
 * Resource identifiers of the ui components module
 */
public final class UiComponentsAttrIds {
   public static final int firstId = 2130772035;

   public static final int secondId = 2130772040;

   private UiComponentsAttrIds() {
  }
}
