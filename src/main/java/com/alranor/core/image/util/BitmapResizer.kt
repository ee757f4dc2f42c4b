package com.alranor.core.image.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes and scales bitmaps for upload.
 */
object BitmapResizer {

    enum class ScaleMode {
        /** The whole image fits inside the requested size, keeping its aspect ratio. */
        FIT
    }

    /**
     * Decodes with the largest power-of-two sampling that keeps both sides at least the requested
     * size, so a large photo is never held in memory at full resolution.
     */
    fun decode(data: ByteArray, reqWidth: Int, reqHeight: Int, scaleMode: ScaleMode): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight)
        }
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
            ?: throw IllegalArgumentException("Not a decodable image")
    }

    /** Scales source into width x height, grayscale if asked; null if it cannot be scaled. */
    fun resize(source: Bitmap, width: Int, height: Int, scaleMode: ScaleMode, grayscale: Boolean): Bitmap? =
        runCatching {
            val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
            val scaled = Bitmap.createScaledBitmap(
                source,
                (source.width * scale).toInt().coerceAtLeast(1),
                (source.height * scale).toInt().coerceAtLeast(1),
                true
            )
            if (grayscale) scaled.toGrayscale() else scaled
        }.getOrNull()
}

/**
 * The largest power of two by which a width x height image can be sampled and still cover
 * reqWidth x reqHeight; 1 when the requested size is unknown (0).
 */
internal fun sampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    var sampleSize = 1
    while (reqWidth > 0 && reqHeight > 0 &&
        width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight
    ) {
        sampleSize *= 2
    }
    return sampleSize
}
