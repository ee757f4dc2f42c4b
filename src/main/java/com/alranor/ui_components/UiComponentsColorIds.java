package com.alranor.ui_components;

/**
 * Resource identifier of the ui components module
 */
public final class UiComponentsColorIds {
   public static final int id = 2131034118;

   private UiComponentsColorIds() {
  }
}
