package com.alranor.ui_components;

/**
 * Data-binding variable ids of the ui components layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;
}
