/*
 * Holds an event id with its ordered list of campus location image paths, readable and writable as
 * JSON through its Moshi adapter and Java-serializable, with value equality over both fields.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CampusLocationImagesProjection(
    val eventId: String,
    val campusLocationImagePath: List<String>
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampusLocationImagesProjection) return false
    if (eventId != other.eventId) return false
    if (campusLocationImagePath != other.campusLocationImagePath) return false
    return true
  }

  /**
   * Combines both fields with factor 31, the same fields equals compares, so equal instances,
   * including lists equal element by element, hash alike.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + campusLocationImagePath.hashCode()
    return result
  }

  override fun toString(): String =
      "CampusLocationImagesProjection(eventId=$eventId, campusLocationImagePath=$campusLocationImagePath)"
}
