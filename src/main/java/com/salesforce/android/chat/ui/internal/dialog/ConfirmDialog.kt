/*
 * Shows a cancelable, themed alert with a title, a message, and accept and cancel buttons. Accept
 * runs the callback most recently stored by setOnConfirm, which defaults to a no-op. Cancel
 * dismisses the dialog.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.salesforce.android.chat.ui.ChatStrings
import com.salesforce.android.chat.ui.StyleResources

/**
 * A Dialog for confirming an action
 */
internal open class ConfirmDialog {
    private var confirmAction: () -> Unit = NoOpCallback

    /**
     * Reads confirmAction when the button is clicked, not when show is called, so a callback set
     * after show still takes effect.
     */
    private fun onPositiveClick(di: DialogInterface, i: Int) {
        confirmAction()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    open fun setOnConfirm(accept: () -> Unit) {
        this.confirmAction = accept
    }

    open fun show(context: Context) {
        AlertDialog.Builder(context, StyleResources.chatDialogTheme)
            .setTitle(ChatStrings.confirmTitle)
            .setMessage(ChatStrings.confirmMessage)
            .setPositiveButton(ChatStrings.confirmAccept, this::onPositiveClick)
            .setNegativeButton(ChatStrings.confirmCancel, this::onNegativeClick)
            .setCancelable(true)
            .show()
    }

    /**
     * This default makes an accept tap do nothing when no callback has been set.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }
}
