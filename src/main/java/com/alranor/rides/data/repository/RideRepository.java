package com.alranor.rides.data.repository;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Contract for ride repository implementations
 */
public interface RideRepository {
  /**
   * Kotlin suspend signature: Java callers pass a Continuation and may receive COROUTINE_SUSPENDED
   * instead of a result.
   */
  public Object fetchRides(String scope, Set consent, Continuation $completion);
}
