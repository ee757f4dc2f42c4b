/*
 * Resizes, JPEG-encodes and desaturates bitmaps through three independent extensions. Only
 * toGrayscale frees its receiver, so callers must switch to the returned bitmap and stop using the
 * old one.
 */
package com.alranor.core.image.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import java.io.ByteArrayOutputStream

/**
 * CENTER keeps the aspect ratio, so the result fits inside width by height but may be smaller on
 * one side: 400x200 into 100x100 scales by 0.25 and gives 100x50. Passing true filters the pixels
 * while scaling.
 */
fun Bitmap.scaleBitmap(width: Int, height: Int): Bitmap {
    val matrix = Matrix()
    matrix.setRectToRect(
        RectF(
            0f,
            0f,
            this.width.toFloat(),
            this.height.toFloat()
        ),
        RectF(0f, 0f, width.toFloat(), height.toFloat()),
        Matrix.ScaleToFit.CENTER
    )
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}

fun Bitmap.toJpegBytes(): ByteArray {
    ByteArrayOutputStream().use {
        // Quality 100 is the highest JPEG setting; use closes the stream once the bytes are copied
        // out.
        compress(Bitmap.CompressFormat.JPEG, 100, it)
        return it.toByteArray()
    }
}

/** Convert image to grayscale, recycling the original. Falls back to original on failure. */
fun Bitmap.toGrayscale(): Bitmap = runCatching {
    // RGB_565 has no alpha channel, so any transparency in the source is lost.
    val grey = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(grey)
    val paint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(
            ColorMatrix().apply { setSaturation(0f) }
        )
    }
    canvas.drawBitmap(this, 0f, 0f, paint)
    // Recycling must come after drawBitmap, which still reads the source pixels; an exception
    // before this line leaves the receiver intact and returned.
    this.recycle()
    grey
}.getOrDefault(this)
