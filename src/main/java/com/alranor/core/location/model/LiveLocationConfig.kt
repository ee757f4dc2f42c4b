/*
 * Holds a short and a long delay threshold as a Serializable value whose equality, hash and text
 * form use both fields, so two instances with the same numbers are interchangeable.
 */
package com.alranor.core.location.model

import java.io.Serializable

class LiveLocationConfig(
  val shortDelayThreshold: Long,
  val longDelayThreshold: Long
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiveLocationConfig) return false
    if (shortDelayThreshold != other.shortDelayThreshold) return false
    return longDelayThreshold == other.longDelayThreshold
  }

  override fun hashCode(): Int {
    var result = shortDelayThreshold.hashCode()
    result = 31 * result + longDelayThreshold.hashCode()
    return result
  }

  override fun toString(): String {
    return "LiveLocationConfig(shortDelayThreshold=$shortDelayThreshold, longDelayThreshold=$longDelayThreshold)"
  }
}
