package com.alranor.core.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import java.io.File

/**
 * Bitmaps stored as files in a folder under the app's cache directory. When the folder grows past
 * maxBytes the least recently used files are deleted.
 */
class DiskCache(
    context: Context,
    dirName: String,
    private val maxBytes: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) {
    private val dir = File(context.cacheDir, dirName).apply { mkdirs() }

    fun contains(key: String): Boolean = File(dir, key).exists()

    fun put(key: String, bitmap: Bitmap) {
        File(dir, key).outputStream().use { bitmap.compress(format, quality, it) }
        trim()
    }

    /** Decoded with sampling down towards size when the size is known (not 0x0). */
    fun get(key: String, size: Size): Bitmap? {
        val file = File(dir, key)
        if (!file.exists()) return null
        file.setLastModified(System.currentTimeMillis())
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, size.width, size.height)
        }
        return BitmapFactory.decodeFile(file.path, options)
    }

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }

    private fun trim() {
        val files = dir.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            total -= file.length()
            file.delete()
        }
    }
}
