/*
 * Marks a result that needs no action, with an optional reason that survives parcelling, equality
 * and hashing.
 */
package com.alranor.core.maintenance

import android.os.Parcel
import android.os.Parcelable

class NoActionEntity(
  val reason: String? = null
) : MaintenanceEntity2, Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoActionEntity) return false

    if (reason != other.reason) return false

    return true
  }

  override fun hashCode(): Int {
    // A null reason hashes to 0, matching equals, which treats two null reasons as equal.
    return reason?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "NoActionEntity(reason=$reason)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so a missing reason round-trips as null.
    dest.writeString(reason)
  }

  companion object CREATOR : Parcelable.Creator<NoActionEntity> {
    override fun createFromParcel(parcel: Parcel): NoActionEntity {
      return NoActionEntity(
        reason = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<NoActionEntity?> {
      return arrayOfNulls(size)
    }
  }
}
