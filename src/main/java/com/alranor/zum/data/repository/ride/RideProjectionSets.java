package com.alranor.zum.data.repository.ride;

import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.data.maps.UniqueSets;

import java.util.Set;

/**
 * Static helpers only.
 */
public abstract class RideProjectionSets {
  /** An unmodifiable set of the given projections; a null one throws. */
  public static Set<RideProjectionType> of(RideProjectionType... types) {
    return UniqueSets.fromArray(types);
  }
}
