/*
 * Copies an array into an unmodifiable hash set. A null element throws NullPointerException, and
 * the first duplicate throws IllegalArgumentException; for example, {a, b, a} fails on the second
 * a.
 */
package com.alranor.zum.data.maps;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class UniqueSets {

  public static <T> Set<T> fromArray(T[] elements) {
    HashSet<T> resultSet = new HashSet<>(elements.length);
    for (T element : elements) {
      Objects.requireNonNull(element);
      if (!resultSet.add(element)) {
        throw new IllegalArgumentException("duplicate element: " + element);
      }
    }
    return Collections.unmodifiableSet(resultSet);
  }
}
