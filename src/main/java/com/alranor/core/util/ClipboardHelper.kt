package com.alranor.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    /**
     * Copies text to the clipboard.
     * @param text The text to copy.
     * @param contentDescription The description of the content for the clipboard.
     * @param context The context used to access the clipboard.
     */
    fun copyToClipboard(text: String, contentDescription: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // contentDescription becomes the clip label, not copied text, and the previous primary
        // clip is replaced.
        val clip = ClipData.newPlainText(contentDescription, text)
        clipboard.setPrimaryClip(clip)
    }
}
