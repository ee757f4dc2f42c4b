/*
 * Loads images into ImageViews from a shared memory cache, a disk cache or a network download.
 * Public calls settle on a download config and a target size, then startLoad cancels any earlier
 * jobs for that view and launches a load job plus a placeholder job that fires after 25 ms. The
 * load job checks the caches first; on a miss it downloads under a per-key semaphore, decodes the
 * bytes and fills both caches. The caches live in the companion object and are shared by every
 * instance; the disk cache is built asynchronously in init, and readers wait on lock until it
 * exists.
 */
package com.alranor.core.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.util.Size
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.logging.ChatLogging
import com.alranor.core.image.model.ImageDownloadConfig
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.repository.ImageRepository
import com.alranor.core.network.ApiResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ImageLoader(
    private val context: Context,
    private val imageRepository: ImageRepository,
    private val userRoleProvider: () -> String,
    private val token: suspend () -> String
) {
    /**
     * Holds the latest job for each view, keyed by viewKey for the load and placeholderKey for the
     * placeholder, so that a newer request can cancel the older one.
     */
    private val pendingJobs = ConcurrentHashMap<String, Job>()

    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            ChatLogging.logger.error("ImageLoader", "Exception in CoroutineExceptionHandler", throwable)
        }

    /**
     * SupervisorJob keeps one failed load from cancelling the other loads in the scope, and the
     * handler logs anything those loads do not catch.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler) }

    // One lock per image key, so the same image is not downloaded twice at once
    private val keyLocks = ConcurrentHashMap<String, Semaphore>()

    private suspend fun downloadBitmap(
        key: String,
        size: Size,
        config: ImageDownloadConfig?
    ): Bitmap? {
        val semaphore = keyLocks.getOrPut(key) { Semaphore(1) }
        // acquire() blocks a thread, so it runs on IO; NonCancellable makes sure that a permit
        // once taken is always followed by the try whose finally releases it.
        withContext(Dispatchers.IO + NonCancellable) { semaphore.acquire() }

        var bitmap: Bitmap? = null
        try {

        // Checks the cache again after taking the lock, so a caller that waited behind a download
        // of the same key reuses that result instead of downloading it a second time.
        bitmap = getCachedBitmap(key, size)

        if (bitmap == null) {
            ChatLogging.logger.info("ImageLoader", "Started image download for $key")
            val result =
                imageRepository.downloadImage(userRoleProvider(), token(), key, config)
            if (result is ApiResult.Success) {
                val byteStream = result.data.byteStream()
                val pixelCount = size.width * size.height
                // Sizes the read buffer by pixel count, so 200x100 gives 20000 bytes; an
                // unmeasured 0x0 size falls back to 8192.
                val bufferSize = if (pixelCount > 0) pixelCount else 8192
                val bufferedInputStream = BufferedInputStream(byteStream, bufferSize)
                // decodeStream returns null for bytes it cannot decode, and only a non-null bitmap
                // is cached.
                bitmap = bufferedInputStream.use { BitmapFactory.decodeStream(it) }?.also { putInCache(key, it) }
            } else if (result is ApiResult.Error) {
                // an error result leaves the bitmap null
            } else {
                ChatLogging.logger.warn("ImageLoader", "The downloadImage API returned an incorrect response result: $result")
            }
        } else
            ChatLogging.logger.debug("ImageLoader", "Avoided redundant image download request: $key")
        } finally {
            semaphore.release()
        }

        return bitmap
    }

    private fun getCachedBitmap(
        key: String,
        size: Size
    ): Bitmap? = loadCachedBitmap(key, size)

    /**
     * Returns the MD5 digest as 32 hex characters for use as a cache key, or the string's hashCode
     * when MD5 is unavailable.
     */
    private fun md5Key(key: String): String =
        try {
            MessageDigest.getInstance("MD5").let { digest ->
                digest.update(key.toByteArray())
                digest.digest().toHex()
            }
        } catch (e: NoSuchAlgorithmException) {
            key.hashCode().toString()
        }

    fun loadImage(
        imageType: ImageType,
        key: String?,
        imageView: ImageView,
        size: Size? = null,
        @DrawableRes placeholderRes: Int? = null
    ) {
        loadImageWithConfig(imageType, key, imageView, size, placeholderRes, null)
    }

    private fun loadWithMeasuredSize(
        imageView: ImageView,
        key: String?,
        @DrawableRes placeholderRes: Int?,
        image: ImageDownloadConfig?
    ) {
        startLoad(
            imageView,
            key,
            Size(imageView.measuredWidth, imageView.measuredHeight),
            placeholderRes,
            image
        )
    }

    /**
     * Removes the semaphore 5 s after the image is cached; a later download of that key gets a
     * fresh one through getOrPut.
     */
    private fun scheduleLockCleanup(key: String) {
        GlobalScope.launch {
            delay(5_000)
            keyLocks.remove(key)
            ChatLogging.logger.debug("ImageLoader", "Cleaned up lock for $key")
        }
    }

    private suspend fun setBitmapOnMain(imageView: ImageView, bitmap: Bitmap) {
        withContext(Dispatchers.Main) {
            imageView.setImageBitmap(bitmap)
        }
    }

    private suspend fun setPlaceholderOnMain(imageView: ImageView, placeholderResId: Int?) {
        withContext(Dispatchers.Main) {
            imageView.setImageResource(placeholderResId ?: android.R.color.transparent)
        }
    }

    /**
     * Memory and disk are each filled only when the key is absent, and the disk step is skipped
     * while diskCache is still null.
     */
    private fun putInCache(
        key: String,
        bitmap: Bitmap
    ) {
        val hashed = md5Key(key)
        mMemoryCache.run {
            if (get(hashed) == null) {
                put(hashed, bitmap)
            }
        }

        synchronized(lock) {
            diskCache?.run {
                if (!contains(hashed)) {
                    put(hashed, bitmap)
                    ChatLogging.logger.debug("ImageLoader", "Added bitmap to cache for $key")
                }
            }
            scheduleLockCleanup(key)
        }
    }

    /**
     * Pads each byte to two lowercase digits: 10 becomes "0a", and -1 is masked to 255 and becomes
     * "ff".
     */
    private fun ByteArray.toHex(): String {
        val sb = StringBuilder()
        for (b in this) {
            val h = (b.toInt() and 0xff).toString(16)
            if (h.length == 1) sb.append('0')
            sb.append(h)
        }
        return sb.toString()
    }

    private fun removePendingJob(
        key: String,
        cause: Throwable?
    ) { pendingJobs.remove(key) }

    /**
     * The 25 ms delay lets a fast cache hit cancel this job before the placeholder flashes; on
     * completion, for any reason, it drops its own pendingJobs entry.
     */
    private fun schedulePlaceholder(
        imageView: ImageView,
        placeholderKey: String,
        placeholderResId: Int?
    ): Job =
        scope
            .launch {
                delay(25)
                setPlaceholderOnMain(imageView, placeholderResId)
            }.apply {
                invokeOnCompletion { removePendingJob(placeholderKey, it) }
            }

    /**
     * Memory is checked first; on a miss the thread waits until the disk cache exists, because
     * wait() releases lock so init's coroutine can build it and call notifyAll.
     */
    private fun loadCachedBitmap(key: String, size: Size): Bitmap? {
        val hashed = md5Key(key)
        synchronized(lock) {
            return mMemoryCache.get(hashed)
                ?: run {
                    // wait until the disk cache has been created
                    while (diskCacheLocked) {
                        try {
                            (lock as Object).wait()
                        } catch (e: InterruptedException) {
                        }
                    }
                    diskCache?.get(hashed, size)
                }
        }
    }

    /**
     * Cancelling the view's previous jobs first stops an earlier request from later overwriting
     * the image for this one.
     */
    private fun startLoad(
        imageView: ImageView,
        key: String?,
        size: Size,
        placeholderResId: Int?,
        image: ImageDownloadConfig?
    ) {
        val imageKey = viewKey(imageView)
        val placeholderKey = placeholderKey(imageView)

        pendingJobs[imageKey]?.cancel()
        pendingJobs[placeholderKey]?.cancel()

        val mainJob = scope.launch {
            try {
                // A null or blank key skips the caches and download, so the placeholder is shown
                // at once.
                val bitmap = key
                    ?.takeIf { it.isNotBlank() }
                    ?.let { getCachedBitmap(it, size) ?: downloadBitmap(it, size, image) }

                // Cancels the delayed placeholder so it cannot overwrite the bitmap that is about
                // to be set.
                pendingJobs[placeholderKey]?.cancel()
                bitmap?.let { setBitmapOnMain(imageView, it) }
                    ?: setPlaceholderOnMain(imageView, placeholderResId)
            } catch (e: CancellationException) {
                // a cancelled load is simply dropped
            } catch (ex: Exception) {
                ChatLogging.logger.error("ImageLoader", "Exception in getImage from path: $key", ex)
            }
        }

        val placeholderJob = schedulePlaceholder(imageView, placeholderKey, placeholderResId)
        pendingJobs[placeholderKey] = placeholderJob
        // Runs however the load ends, whether it succeeds, fails or is cancelled, and cancels the
        // placeholder that may still be waiting.
        mainJob.invokeOnCompletion { onLoadError(placeholderJob, imageKey, mainJob) }
        pendingJobs[imageKey] = mainJob
    }

    private fun onLoadError(
        placeholderJob: Job,
        imageKey: String,
        mainJob: Job
    ) {
        placeholderJob.cancel()
        // The two-argument remove only drops the entry if it still maps to this job, so a newer
        // load for the same view stays tracked.
        pendingJobs.remove(imageKey, mainJob)
    }

    /**
     * Jobs are tracked per view object by its hashCode.
     */
    private fun viewKey(imageView: ImageView) = imageView.hashCode().toString()

    private fun placeholderKey(imageView: ImageView) = "${imageView.hashCode()}_placeholder"

    fun loadImageWithConfig(
        imageType: ImageType,
        key: String?,
        imageView: ImageView,
        size: Size?,
        @DrawableRes placeholderRes: Int?,
        image: ImageDownloadConfig?
    ) {
        // Priority is the explicit config, then the default for the type, then the fallback; the
        // result may be null.
        val config = image ?: defaultConfigs[imageType] ?: fallbackConfigs[imageType]

        if (size != null) {
            startLoad(imageView, key, Size(size.width.toPx(), size.height.toPx()), placeholderRes, config)
        } else {
            // post defers the call until after layout, so measuredWidth and measuredHeight are
            // filled in; if they are still 0, the 8192 buffer applies.
            imageView.post { loadWithMeasuredSize(imageView, key, placeholderRes, config) }
        }
    }

    fun clearDiskCache() {
        ChatLogging.logger.info("Breadcrumbs", "Clearing image disk cache...")
        // Waits, as loadCachedBitmap does, for the disk cache to be created before clearing it.
        synchronized(lock) {
            // wait until the disk cache has been created
            while (diskCacheLocked) {
                try {
                    (lock as Object).wait()
                } catch (e: InterruptedException) {
                }
            }
            diskCache?.clear()
        }
    }

    /**
     * The state is static, so every ImageLoader shares the same caches, and diskCacheLocked stays
     * true until init's coroutine has built the disk cache.
     */
    companion object {
        private val lock = Any()
        private var diskCacheLocked = true
        private lateinit var mMemoryCache: BitmapMemoryCache
        private var diskCache: DiskCache? = null

        private val defaultConfigs =
            mutableMapOf<ImageType, ImageDownloadConfig>()
        private val fallbackConfigs =
            mutableMapOf<ImageType, ImageDownloadConfig>()
    }

    private class BitmapMemoryCache(
        maxSize: Int
    ) : LruCache<String, Bitmap>(maxSize) {
        /**
         * Measures entries in kilobytes to match maxSize: a 1000x1000 bitmap of 4,000,000 bytes
         * counts as 3906.
         */
        override fun sizeOf(
            key: String,
            value: Bitmap
        ): Int = value?.byteCount?.div(1024) ?: 0
    }

    init {
        // Budgets one eighth of the maximum heap in KB; a 256 MB heap gives 262144 / 8 = 32768 KB.
        mMemoryCache =
            BitmapMemoryCache(
                (
                        (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                        )
            )

        // Builds the disk cache off the main thread while holding lock, then clears
        // diskCacheLocked and wakes every thread waiting in loadCachedBitmap or clearDiskCache.
        scope.launch {
            synchronized(lock) {
                diskCache =
                    DiskCache(
                        context,
                        "zumimages",
                        150 * 1024 * 1024,
                        Bitmap.CompressFormat.JPEG,
                        70
                    )
                diskCacheLocked = false
                (lock as Object).notifyAll()
            }
        }
    }
}
