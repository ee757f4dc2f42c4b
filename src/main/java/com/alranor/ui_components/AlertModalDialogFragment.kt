/*
 * Shows a confirm/cancel modal whose content comes from public properties set before it is shown.
 * onSaveInstanceState writes every property except listener to the Bundle, and onCreate reads them
 * back, so a recreated dialog shows the same content but has no listener. onCreateDialog makes the
 * window title-less and transparent and turns cancelling off. bindViews, called from
 * onViewCreated, then fills the layout, applies cancelable and wires both buttons to call the
 * listener and then dismissIfNeeded.
 */
package com.alranor.ui_components

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.logging.ScreenNameProvider
import java.io.Serializable

class AlertModalDialogFragment :
    AppCompatDialogFragment(),
    ScreenNameProvider {

    interface ConfirmDialogListener : Serializable {
        fun onConfirm()

        fun onCancel()
    }

    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var confirmButton: AppCompatButton
    private lateinit var cancelButton: AppCompatButton
    private lateinit var imageView: ImageView

    /**
     * This is not written to the saved state, so after recreation it is null and the buttons only
     * remove the dialog.
     */
    var listener: ConfirmDialogListener? = null
    var iconRes: Int? = null
    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var confirmBackgroundRes: Int? = null
    var cancelBackgroundRes: Int? = null
    var hideCancel: Boolean = false
    /**
     * A Kotlin property named cancelable would get a JVM setter setCancelable(boolean), the same
     * signature as DialogFragment's own. Renaming the setter avoids that clash.
     */
    @set:JvmName("setModalCancelable")
    var cancelable: Boolean = false
    var hideButtons: Boolean = false

    private fun dismissIfNeeded() {
        // The fragment is removed unless cancelable is false and hideButtons is true. For example,
        // cancelable=false with hideButtons=false still removes it.
        if (cancelable || !hideButtons) {
            // Applies a transaction for this fragment through the host activity's fragment manager.
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.remove(this@AlertModalDialogFragment)
            transaction?.commit()
        }
    }

    private fun bindViews(view: View) {
        imageView = view.findViewById(ViewIds.image)
        titleTextView = view.findViewById(ViewIds.title)
        messageTextView = view.findViewById(ViewIds.message)
        confirmButton = view.findViewById(ViewIds.confirmButton)
        cancelButton = view.findViewById(ViewIds.cancelButton)

        if (iconRes != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(
                activity?.let {
                    ContextCompat.getDrawable(it.applicationContext, iconRes!!)
                }
            )
        } else {
            imageView.visibility = View.GONE
        }

        if (confirmBackgroundRes != null) {
            confirmButton.setBackgroundResource(confirmBackgroundRes!!)
        }
        if (cancelBackgroundRes != null) {
            cancelButton.setBackgroundResource(cancelBackgroundRes!!)
        }

        if (!title.isNullOrEmpty()) {
            titleTextView.text = title
        } else {
            titleTextView.visibility = View.GONE
        }
        messageTextView.text = message

        // A null or empty confirmText keeps the label from the layout, while cancelText below is
        // always assigned, so a null value clears the cancel label.
        if (!confirmText.isNullOrEmpty()) {
            confirmButton.text = confirmText
        }
        cancelButton.text = cancelText

        // Either flag hides the cancel button, but only hideButtons hides confirm.
        if (hideButtons) {
            confirmButton.visibility = View.GONE
            cancelButton.visibility = View.GONE
        }
        if (hideCancel) cancelButton.visibility = View.GONE

        isCancelable = cancelable

        confirmButton.setOnClickListener { v ->
            listener?.onConfirm()

            dismissIfNeeded()
        }

        cancelButton.setOnClickListener { v ->
            listener?.onCancel()

            dismissIfNeeded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for an absent key, so the resource ids check containsKey to restore
        // null rather than 0. The booleans fall back to false.
        savedInstanceState?.let { state ->
            iconRes = if (state.containsKey("iconRes")) state.getInt("iconRes") else null
            title = state.getString("title")
            message = state.getString("message")
            confirmText = state.getString("confirmText")
            cancelText = state.getString("cancelText")
            confirmBackgroundRes = if (state.containsKey("confirmBackgroundRes")) state.getInt("confirmBackgroundRes") else null
            cancelBackgroundRes = if (state.containsKey("cancelBackgroundRes")) state.getInt("cancelBackgroundRes") else null
            hideCancel = state.getBoolean("hideCancel")
            cancelable = state.getBoolean("cancelable")
            hideButtons = state.getBoolean("hideButtons")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        iconRes?.let { outState.putInt("iconRes", it) }
        outState.putString("title", title)
        outState.putString("message", message)
        outState.putString("confirmText", confirmText)
        outState.putString("cancelText", cancelText)
        confirmBackgroundRes?.let { outState.putInt("confirmBackgroundRes", it) }
        cancelBackgroundRes?.let { outState.putInt("cancelBackgroundRes", it) }
        outState.putBoolean("hideCancel", hideCancel)
        outState.putBoolean("cancelable", cancelable)
        outState.putBoolean("hideButtons", hideButtons)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.alertModalDialog, container, false)

    override fun getScreenName() = "ZumAlertModalDialogFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The dialog itself is never cancelable. isCancelable gets false here and the cancelable property
        // later in bindViews, which runs after this.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isCancelable = false

        return dialog
    }

    private companion object
}
