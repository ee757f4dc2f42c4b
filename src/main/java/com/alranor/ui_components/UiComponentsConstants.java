package com.alranor.ui_components;

/**
 * Constants of the ui components module
 */
public class UiComponentsConstants {
   /**
    * Inlined into callers at compile time; recompile them after changing it.
    */
   public static final int count = 4;
}
