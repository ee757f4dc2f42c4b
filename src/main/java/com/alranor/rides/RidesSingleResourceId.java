package com.alranor.rides;

/**
 * Contains a resource identifier of the rides module
 */
public final class RidesSingleResourceId {
   /**
    * Inlined into callers at compile time; recompile them after changing this value.
    */
   public static final int id = 2131230853;

   private RidesSingleResourceId() {
  }
}
