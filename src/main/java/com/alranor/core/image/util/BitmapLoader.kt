package com.alranor.core.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

object BitmapLoader {

    @Suppress("unused")
    /** Minor helper that converts any Drawable to a Bitmap. */
    fun toBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap, so recycling the result also affects the drawable.
        if (drawable is BitmapDrawable) return drawable.bitmap
        // Drawables without an intrinsic size report -1, which createBitmap rejects.
        val bmp = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }

    /** Helper: opens a Uri as a [Bitmap] using [ImageDecoder]. Returns null on error. */
    fun decodeUri(context: Context, uri: Uri): Bitmap? = try {
        // ImageDecoder needs API 28. Any failure becomes null, which callers treat as unreadable.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
    } catch (_: Exception) {
        null
    }
}
