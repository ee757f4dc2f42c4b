package com.alranor.rides.di;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Contains external dependencies required by the rides module
 */
public interface RidesDependencies {
  /**
   * Both members hand out function objects, not the dependencies themselves.
   */
  public Function0<String> getCoreComponent();

  public Function1<Continuation<? super String>, Object> getLocalStore();
}
