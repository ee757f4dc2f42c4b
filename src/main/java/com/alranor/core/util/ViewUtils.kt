package com.alranor.core.util

import android.widget.TextView

object ViewUtils {
    /** True when the text view's layout cuts any of its lines with an ellipsis. */
    fun isTextEllipsized(textView: TextView): Boolean {
        val layout = textView.layout ?: return false
        for (line in 0 until layout.lineCount) {
            if (layout.getEllipsisCount(line) > 0) {
                return true
            }
        }
        return false
    }
}
