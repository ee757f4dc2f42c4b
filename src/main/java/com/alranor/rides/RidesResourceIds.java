package com.alranor.rides;

/**
 * Contains resource identifiers of the rides module
 */
public final class RidesResourceIds {
   /**
    * Compile-time constants are inlined into callers, so a changed value only reaches code that is
    * recompiled.
    */
   public static final int firstId = 2131099771;

   public static final int secondId = 2131099811;

   public static final int thirdId = 2131099852;

   private RidesResourceIds() {
  }
}
