/*
 * Turns an image Uri into a JPEG base64 data URL, shrinking it first. encodeToBase64 decodes the
 * Uri with BitmapLoader, re-encodes it as JPEG bytes and passes them to compressImage.
 * compressImage decodes them again through BitmapResizer, scales them to fit a maximum side
 * (optionally in grayscale) and writes the result as JPEG. On Android Q and later it writes to a
 * temporary MediaStore record, and on earlier versions to a file under the public Pictures
 * directory, then reads that back as the output bytes. compressImage falls back to the bytes it
 * was given on failure, so encodeToBase64 returns null only when decoding fails, the result is not
 * under config.maxByteLimit, or an exception reaches its catch.
 */
package com.alranor.core.image.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Size
import app.logging.ChatLogging
import com.alranor.core.util.LocaleProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds the Context whose contentResolver is used for decoding, MediaStore writes and reading
 * back. It also holds the config that supplies the dimension limits, the grayscale choice, the
 * JPEG quality and the byte limit.
 */
class ImageBase64Encoder(
    private val context: Context,
    private val config: ImageCompressionConfig = ImageCompressionConfig(),
) {

    /**
     * The date has day resolution and goes into the temporary MediaStore display name, so every
     * call on the same day targets the same name. The lookup-and-delete before the insert clears
     * the earlier record with that name.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd", LocaleProvider.getDefaultLocale())

    /**
     * Returns the image at [uri] as a base64 data URL, or null when it cannot be
     * read or is larger than the configured byte limit.
     */
    suspend fun encodeToBase64(uri: Uri, grayscale: Boolean): String? {
        // Grayscale callers get the document dimension limit, and everyone else gets the picture
        // limit.
        val maxDim = if (grayscale) {
            config.maxDimensionForDocument
        } else {
            config.maxDimensionForPicture
        }
        return try {
            val imgBitMap: Bitmap =
                BitmapLoader.decodeUri(context, uri) ?: return null
            // The source bitmap is recycled right after it is turned into JPEG bytes, so only the
            // byte array is kept for compressImage.
            val originalBytes: ByteArray =
                imgBitMap.toJpegBytes().apply { imgBitMap.recycle() }

            // Grayscale conversion needs both the caller's flag and config.grayscaleForDocument.
            // With the flag alone, only the dimension limit changes.
            val compressedBytes = compressImage(
                bytesIn = originalBytes,
                maxSize = maxDim,
                isDocument = grayscale && config.grayscaleForDocument,
            )
            // The limit is strict, so a result exactly config.maxByteLimit bytes long is rejected.
            // NO_WRAP keeps the base64 on one line so it can sit inside the data URL.
            if (compressedBytes.size < config.maxByteLimit) {
                val base64 = Base64.encodeToString(compressedBytes, Base64.NO_WRAP)
                if (base64 != null) "data:image/jpeg;base64,$base64" else null
            } else {
                ChatLogging.logger.warn(
                    TAG,
                    "Failed to upload big size photo ${compressedBytes.size} bytes"
                )
                null
            }
        } catch (e: Exception) {
            ChatLogging.logger.error(TAG, "Error write file to Base64, with error ", e)
            null
        }
    }


    /**
     * Returns JPEG bytes scaled to fit maxSize, or bytesIn unchanged when no work is needed or a
     * step fails. The output comes from writing the bitmap to shared storage and reading it back
     * through the content resolver, so strMyImageUri acts as the switch: when it is still null
     * after the try block, bytesIn is returned.
     */
    private fun compressImage(bytesIn: ByteArray, maxSize: Int, isDocument: Boolean): ByteArray {
        var strMyImageUri: Uri? = null //final image uri path
        // Only records inserted into the MediaStore are removed after reading
        var isMediaStoreRecord = false
        var bytesOut = bytesIn

        try {
            val original = BitmapResizer.decode(
                data = bytesIn,
                reqWidth = maxSize,
                reqHeight = maxSize,
                scaleMode = BitmapResizer.ScaleMode.FIT,
            )
            ChatLogging.logger.info(
                TAG,
                "Original bitmap size: ${original.width}x${original.height}"
            )
            // When both decoded sides already fit and no grayscale is wanted, the input is
            // returned as is, with no storage write.
            val isResizeRequired =
                original.width > maxSize || original.height > maxSize

            // The elvis after this expression returns bytesIn if BitmapResizer.resize yields null.
            val resizedBitmap = if (isResizeRequired) {
                val targetSize = computeTargetSize(original.width, original.height, maxSize)
                BitmapResizer
                    .resize(
                        source = original,
                        width = targetSize.width,
                        height = targetSize.height,
                        scaleMode = BitmapResizer.ScaleMode.FIT,
                        grayscale = isDocument,
                    )
                    .apply { original.recycle() }
            } else {
                if (isDocument) {
                    val gray: Bitmap = original.toGrayscale()
                    // The original is recycled only when toGrayscale returned a different object,
                    // since recycling a shared instance would recycle the bitmap about to be
                    // written.
                    if (original != gray) {
                        original.recycle()
                    }
                    gray
                } else {
                    original.recycle()
                    return bytesIn
                }
            } ?: return bytesIn

            ChatLogging.logger.info(
                TAG,
                "Converted bitmap size: ${resizedBitmap.width}x${resizedBitmap.height}, grayscale=$isDocument"
            )

            val fos: FileOutputStream
            val myImageUri: Uri
            val root: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val currentFileName = "acmetmp_" + dateFormat.format(Calendar.getInstance().time) + ".png"
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, currentFileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                }

                val resolver = context.contentResolver
                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            // Because the name repeats within a day, any DCIM record with this
                            // display name is found and deleted first. A failure here is only
                            // logged, and the insert still goes ahead.
                            try {
                                val projection = arrayOf(MediaStore.Images.Media._ID)
                                val selection = String.format(
                                    "%s='%s/' AND %s='%s'",
                                    MediaStore.Images.Media.RELATIVE_PATH,
                                    Environment.DIRECTORY_DCIM,
                                    MediaStore.Images.Media.DISPLAY_NAME,
                                    currentFileName
                                )

                                val cursor = resolver.query(collection, projection, selection, null, null)
                                ChatLogging.logger.info(TAG, "Searching for existing file with selection -> $selection")

                                cursor?.use {
                                    if (it.count > 0 && it.moveToFirst()) {
                                        ChatLogging.logger.info(TAG, "Found a match")
                                        val colId = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                                        val imageId = it.getLong(colId)
                                        resolver.delete(
                                            ContentUris.withAppendedId(collection, imageId),
                                            null,
                                            null
                                        )
                                        ChatLogging.logger.info(TAG, "Deleted previous record")
                                    }
                                    it.close()
                                }
                            } catch (e: Exception) {
                                ChatLogging.logger.error(TAG, "Error in finding and deleting existing file before image compression", e)
                            }

                // strMyImageUri and isMediaStoreRecord are set before writing, so the read-back
                // and the later delete both target this record.
                val imageUri = resolver.insert(collection, values)
                    ?: throw IOException("Failed to create new MediaStore record.")
                myImageUri = imageUri
                strMyImageUri = imageUri
                isMediaStoreRecord = true
                try {
                    // The bitmap is written as JPEG at config.quality.
                    resolver.openOutputStream(imageUri)?.use { stream ->
                        if (!resizedBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                config.quality,
                                stream
                            )
                        ) {
                            throw IOException("Failed to save bitmap.")
                        }
                        resizedBitmap.recycle()
                    } ?: throw IOException("Failed to open output stream.")

                } catch (e: IOException) {
                    // On a write failure the new record is removed and the exception is rethrown
                    // to the outer catch.
                    resolver.delete(imageUri, null, null)
                    throw e
                }

            } else {
                // Before Q the image goes to one fixed file name in a subfolder of the public
                // Pictures directory and is overwritten on every call. mkdir creates only that
                // last folder level.
                root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString()
                val myDir = File("$root/AcmePhotos")
                if (!myDir.exists()) myDir.mkdir()
                val tName = "acmetmp.png"
                val file = File(myDir.absolutePath, tName)
                myImageUri = Uri.fromFile(file)
                strMyImageUri = myImageUri
                // Write errors are printed, and the input bytes are returned instead of whatever
                // the file holds.
                try {
                    fos = FileOutputStream(file)
                    resizedBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        config.quality,
                        fos
                    )
                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    strMyImageUri = null
                }
                resizedBitmap.recycle()
            }
        } catch (e: Throwable) {
            // Throwable is caught so that decode, resize and storage errors, including the
            // rethrown IOException, fall through to the read-back step with whatever strMyImageUri
            // holds.
            ChatLogging.logger.error(TAG, "Error in compress byte array, with error ", e)
        }

        if (strMyImageUri == null) {
            ChatLogging.logger.info(TAG, "Returning uncompressed bytes because strMyImageUri is null")
        } else {
            val iStream: InputStream? = try {
                context.contentResolver.openInputStream(strMyImageUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            }

            // A Uri that cannot be opened gives null here, and the input bytes are returned.
            val byteBuffer = (iStream ?: return bytesIn).use {
                val buffer = ByteArray(8192)
                val bos = ByteArrayOutputStream()
                var len: Int
                try {
                    // also assigns the read count to len before it is compared with -1, so the
                    // stream is copied in 8 KiB chunks until it ends.
                    while (it.read(buffer).also { len = it } != -1) {
                        bos.write(buffer, 0, len)
                    }
                    it.close()
                } catch (e: IOException) {
                    ChatLogging.logger.error(TAG, "Error in compress byte array, with error ", e)
                    ChatLogging.logger.info(TAG, "Returning uncompressed bytes because of exception in writing compressed bytes to buffer")
                    return bytesIn
                }
                bos
            }

            if (isMediaStoreRecord) {
                try {
                    context.contentResolver.delete(strMyImageUri, null, null)
                } catch (e: Exception) {
                    ChatLogging.logger.error(TAG, "Error in cleaning up image record after compression, with error ", e)
                }
            }
            ChatLogging.logger.info(TAG, "Returning bytes for compressed image")
            bytesOut = byteBuffer.toByteArray()
        }
        return bytesOut
    }

    /**
     * Scales the longer side to maxDimension and the other side in proportion, with integer
     * division. For example, 4000x3000 with 1600 gives 1600x(3000*1600/4000) = 1600x1200, and
     * 3000x4000 gives 1200x1600. A square becomes maxDimension on both sides.
     */
    private fun computeTargetSize(
        originalWidth: Int,
        originalHeight: Int,
        maxDimension: Int,
    ): Size {
        return when {
            originalWidth > originalHeight -> Size(maxDimension, originalHeight * maxDimension / originalWidth)
            originalWidth < originalHeight -> Size(originalWidth * maxDimension / originalHeight, maxDimension)
            else -> Size(maxDimension, maxDimension)
        }
    }

    private companion object {
        private const val TAG = "ImageBase64Encoder"
    }
}
