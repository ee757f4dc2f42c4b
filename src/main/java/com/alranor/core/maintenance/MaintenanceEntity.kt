/*
 * Represents a maintenance window given by two Long timestamps and sends it across processes as a
 * Parcelable. writeToParcel emits startTime then endTime, and CREATOR reads them back in that same
 * order. Equality and hashing use both values.
 */
package com.alranor.core.maintenance

import android.os.Parcel
import android.os.Parcelable

class MaintenanceEntity(
  val startTime: Long,
  val endTime: Long
) : MaintenanceEntity2, Parcelable {

  override fun describeContents() = 0

  /**
   * Order matters: swapping these two writes would swap start and end on the receiving side.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(startTime)
    dest.writeLong(endTime)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MaintenanceEntity) return false

    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false

    return true
  }

  override fun hashCode(): Int {
    var result = startTime.hashCode()
    result = 31 * result + endTime.hashCode()
    return result
  }

  override fun toString(): String {
    return "MaintenanceEntity(startTime=$startTime, endTime=$endTime)"
  }

  /**
   * The companion is named CREATOR so Android can find it when rebuilding instances from a parcel.
   */
  companion object CREATOR : Parcelable.Creator<MaintenanceEntity> {
    override fun createFromParcel(parcel: Parcel): MaintenanceEntity {
      return MaintenanceEntity(
        startTime = parcel.readLong(),
        endTime = parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<MaintenanceEntity?> {
      return arrayOfNulls(size)
    }
  }
}
