package upload

import android.content.Context
import android.net.Uri
import com.alranor.core.image.util.ImageBase64Encoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Encodes a picked image as a base64 data URL off the main thread and hands it back on the main
 * thread. For an image that can't be read or is over the size limit, onFailed runs there instead.
 */
class ImageUploadTask(private val context: Context, private val onEncoded: OnEncoded, private val onFailed: Runnable) {

    fun interface OnEncoded {
        fun onEncoded(image: String)
    }

    fun execute(uri: Uri) {
        GlobalScope.launch(Dispatchers.IO) {
            val image = ImageBase64Encoder(context).encodeToBase64(uri, false)
                ?: return@launch withContext(Dispatchers.Main) { onFailed.run() }
            withContext(Dispatchers.Main) { onEncoded.onEncoded(image) }
        }
    }
}
