package com.alranor.rides;

/**
 * Contains resource identifiers of the rides module
 */
public final class RidesStringIds {
   /**
    * Compile-time constants are inlined into callers, so a changed value only reaches recompiled
    * code.
    */
   public static final int firstId = 2132017524;

   public static final int secondId = 2132017525;

   public static final int thirdId = 2132017535;

   private RidesStringIds() {
  }
}
