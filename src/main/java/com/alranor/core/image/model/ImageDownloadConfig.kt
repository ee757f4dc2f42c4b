/*
 * Holds a width and height pair that Moshi can read and write as JSON and that can be passed
 * through an Android Parcel.
 */
package com.alranor.core.image.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDownloadConfig(
    val width: Int,
    val height: Int
): Parcelable {

    /**
     * Writes width before height, and createFromParcel reads in the same order, so both must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageDownloadConfig> {
        override fun createFromParcel(parcel: Parcel): ImageDownloadConfig {
            // Arguments are evaluated left to right, so the first readInt fills width.
            return ImageDownloadConfig(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImageDownloadConfig?> {
            return arrayOfNulls(size)
        }
    }
}
