/*
 * Builds non-cancelable confirmation dialogs for hard and soft update prompts. Both public
 * factories turn their flags into choices of strings, icon and callbacks and pass them to
 * buildDialog. buildDialog fills an AlertModalDialogFragment and wraps the callbacks in its
 * listener. Callers get the fragment back without it being shown.
 */
package com.alranor.ui_components.dialog

import android.content.Context
import com.alranor.ui_components.AlertModalDialogFragment
import com.alranor.ui_components.DialogStrings
import com.alranor.ui_components.IconResources

object ConfirmDialogFactory {

    /**
     * With alternate false, the confirm text, the cancel text and both callbacks are null, so
     * buildDialog sets hideButtons and hideCancel. With alternate true, only a confirm action is
     * supplied, labelled with alternateConfirmText and wired to onConfirm.
     */
    fun createHardUpdateDialog(
        context: Context,
        message: String?,
        alternate: Boolean,
        onConfirm: () -> Unit
    ): AlertModalDialogFragment =
        buildDialog(
            context = context,
            titleRes = DialogStrings.promptTitle,
            messageRes = DialogStrings.promptMessage,
            message = message,
            iconRes = IconResources.promptIcon,
            confirmRes = if (alternate) DialogStrings.alternateConfirmText else null,
            cancelRes = null,
            onConfirm = if (alternate) onConfirm else null,
            onCancel = null
        )

    /**
     * Always supplies both texts and both callbacks, so hideButtons and hideCancel are never set;
     * alternate only swaps the confirm label.
     */
    fun createSoftUpdateDialog(
        context: Context,
        message: String?,
        alternate: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): AlertModalDialogFragment =
        buildDialog(
            context = context,
            titleRes = DialogStrings.confirmTitle,
            messageRes = DialogStrings.confirmMessage,
            message = message,
            iconRes = IconResources.confirmIcon,
            confirmRes = if (alternate) DialogStrings.alternateConfirmText else DialogStrings.confirmText,
            cancelRes = DialogStrings.cancelText,
            onConfirm = onConfirm,
            onCancel = onCancel
        )

    private fun buildDialog(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        message: String?,
        iconRes: Int,
        confirmRes: Int?,
        cancelRes: Int?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): AlertModalDialogFragment {
        val dialog = AlertModalDialogFragment()
        dialog.hideCancel = cancelRes == null
        dialog.isCancelable = false
        // Buttons are hidden only when both callbacks are null, whatever texts were given.
        dialog.hideButtons = onConfirm == null && onCancel == null
        dialog.iconRes = iconRes
        dialog.title = context.getString(titleRes)
        // A non-null message wins over messageRes, even when it is an empty string.
        dialog.message = message ?: context.getString(messageRes)
        dialog.confirmText = confirmRes?.let { context.getString(it) }
        dialog.cancelText = cancelRes?.let { context.getString(it) }
        // A null callback makes the matching listener method do nothing.
        dialog.listener = object : AlertModalDialogFragment.ConfirmDialogListener {
            override fun onConfirm() {
                onConfirm?.invoke()
            }

            override fun onCancel() {
                onCancel?.invoke()
            }
        }
        return dialog
    }
}
