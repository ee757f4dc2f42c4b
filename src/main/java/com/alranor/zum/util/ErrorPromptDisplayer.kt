package com.alranor.zum.util

import androidx.fragment.app.FragmentActivity
import com.alranor.core.network.error.ErrorPromptOverrides
import com.alranor.ui_components.tools.showErrorPrompt

/**
 * Shows the default error bottom sheet; the error context goes into its support link.
 */
class ErrorPromptDisplayer {
    fun showErrorPrompt(errorContext: String, activity: FragmentActivity) {
        ErrorPromptOverrides().showErrorPrompt(errorContext, activity)
    }
}
