package com.alranor.rides.di;

import app.functions.Function0;
import app.functions.Function1;

/**
 * Contains external dependencies required by the rides module
 */
public interface RidesDependencies {
  /**
   * Both members hand out function objects, not the dependencies themselves.
   */
  public Function0 getCoreComponent();

  public Function1 getLocalStore();
}
