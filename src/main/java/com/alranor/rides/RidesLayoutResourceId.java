package com.alranor.rides;

/**
 * Contains a resource identifier of the rides module
 */
public final class RidesLayoutResourceId {
   /**
    * Inlined into callers at compile time; recompile them after changing this value.
    */
   public static final int id = 2131558560;

   private RidesLayoutResourceId() {
  }
}
