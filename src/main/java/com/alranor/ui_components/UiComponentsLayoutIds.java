package com.alranor.ui_components;

/**
 * Resource identifiers of the ui components module
 */
public final class UiComponentsLayoutIds {
   public static final int firstId = 2130968870;

   public static final int secondId = 2130968902;

   public static final int thirdId = 2130970027;

   private UiComponentsLayoutIds() {
  }
}
