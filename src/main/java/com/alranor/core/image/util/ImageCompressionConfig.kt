/*
 * Holds the limits used when compressing images, with defaults, and lets them be sent through JSON
 * via Moshi and through a Parcel. The parcel writer and the CREATOR reader must handle the fields
 * in the same order (int, int, int, long, int), or values land in the wrong fields.
 */
package com.alranor.core.image.util

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCompressionConfig(
    val maxDimensionForPicture: Int = 780,
    val maxDimensionForDocument: Int = 1200,
    val quality: Int = 70,
    val maxByteLimit: Long = 10L * 1024L * 1024L,
    val grayscaleForDocument: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxDimensionForPicture)
        dest.writeInt(maxDimensionForDocument)
        dest.writeInt(quality)
        dest.writeLong(maxByteLimit)
        // Parcel stores the flag as 1 or 0, and on reading any non-zero value counts as true.
        dest.writeInt(if (grayscaleForDocument) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ImageCompressionConfig> {
        override fun createFromParcel(source: Parcel): ImageCompressionConfig {
            return ImageCompressionConfig(
                maxDimensionForPicture = source.readInt(),
                maxDimensionForDocument = source.readInt(),
                quality = source.readInt(),
                maxByteLimit = source.readLong(),
                grayscaleForDocument = (source.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<ImageCompressionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
