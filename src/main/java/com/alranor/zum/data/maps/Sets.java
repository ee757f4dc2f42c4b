/*
 * Builds an unmodifiable one-element set and rejects a null element through UniqueSets.
 */
package com.alranor.zum.data.maps;

import java.util.Set;

public abstract class Sets {

  public static <T> Set<T> singleton(T element) {
    Object[] objects = {element};
    return (Set<T>) UniqueSets.fromArray(objects);
  }
}
