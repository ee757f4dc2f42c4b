/*
 * Describes an app update prompt that can cross process boundaries as a Parcelable. Fields are
 * written to the parcel in declaration order and read back in the same order by CREATOR. Equality
 * and hashing cover all four fields, with the nullable strings hashing as 0 when null.
 */
package com.alranor.core.maintenance

import android.os.Parcel
import android.os.Parcelable

class AppUpdateEntity(
  val isHardUpdate: Boolean,
  val promptIntervalDays: Int,
  val updateUrl: String?,
  val customMessage: String?
) : MaintenanceEntity2, Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppUpdateEntity) return false
    if (isHardUpdate != other.isHardUpdate) return false
    if (promptIntervalDays != other.promptIntervalDays) return false
    if (updateUrl != other.updateUrl) return false
    return customMessage == other.customMessage
  }

  override fun hashCode(): Int {
    var result = isHardUpdate.hashCode()
    // The Int is mixed in directly because its hash is its own value.
    result = 31 * result + promptIntervalDays
    result = 31 * result + (updateUrl?.hashCode() ?: 0)
    result = 31 * result + (customMessage?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AppUpdateEntity(isHardUpdate=$isHardUpdate, promptIntervalDays=$promptIntervalDays, updateUrl=$updateUrl, customMessage=$customMessage)"
  }

  override fun describeContents() = 0

  /**
   * The write order here must match the read order in createFromParcel exactly, or fields would be
   * read into the wrong properties.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The Boolean is sent as an Int, and createFromParcel treats any nonzero value as true.
    dest.writeInt(if (isHardUpdate) 1 else 0)
    dest.writeInt(promptIntervalDays)
    dest.writeString(updateUrl)
    dest.writeString(customMessage)
  }

  /**
   * Android looks up the creator through a static field named CREATOR, which naming the companion
   * object this provides.
   */
  companion object CREATOR : Parcelable.Creator<AppUpdateEntity> {
    override fun createFromParcel(parcel: Parcel): AppUpdateEntity {
      return AppUpdateEntity(
        isHardUpdate = parcel.readInt() != 0,
        promptIntervalDays = parcel.readInt(),
        updateUrl = parcel.readString(),
        customMessage = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<AppUpdateEntity?> {
      return arrayOfNulls(size)
    }
  }
}
