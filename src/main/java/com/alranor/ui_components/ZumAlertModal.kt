/*
 * Builds a confirm-or-cancel alert panel from XML. The constructor inflates a layout into this
 * FrameLayout, looks up its image, text and button children, then copies the styled attributes
 * onto them. bindViews must run before applyAttributes, because applyAttributes writes only to the
 * views that bindViews found. A tap on either button goes to whatever ClickListener
 * onClickListener holds at that moment, so the listener can be assigned after inflation.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

class ZumAlertModal(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var imageView: ImageView? = null
    var titleTextView: TextView? = null
    var warningTextView: TextView? = null
    var messageTextView: TextView? = null
    lateinit var confirmButton: AppCompatButton
    var cancelButton: AppCompatButton? = null
    /**
     * Read inside the button lambdas on each tap rather than captured once, so replacing it
     * affects later taps; while it is null, taps do nothing.
     */
    var onClickListener: ClickListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.zumAlertModal, this, true)
        bindViews()
        applyAttributes(attrs)
    }

    private fun bindViews() {
        imageView = findViewById(ViewIds.alertImage)
        titleTextView = findViewById(ViewIds.alertTitle)
        warningTextView = findViewById(ViewIds.alertWarning)
        messageTextView = findViewById(ViewIds.alertMessage)
        confirmButton = findViewById(ViewIds.alertConfirmButton)
        cancelButton = findViewById(ViewIds.alertCancelButton)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleable.zumAlertModal, 0, 0).apply {
            // -1 is the default for an unset resource attribute, and each resource check below
            // compares against it.
            val icon = getResourceId(Styleable.zumAlertModalIcon, -1)
            val title = getString(Styleable.zumAlertModalTitle)
            val warning = getString(Styleable.zumAlertModalWarning)
            val message = getString(Styleable.zumAlertModalMessage)
            val confirmText = getString(Styleable.zumAlertModalConfirmText)
            val cancelText = getString(Styleable.zumAlertModalCancelText)
            val confirmBackground = getResourceId(Styleable.zumAlertModalConfirmBackground, -1)
            val cancelBackground = getResourceId(Styleable.zumAlertModalCancelBackground, -1)
            val isHideCancel = getBoolean(Styleable.zumAlertModalHideCancel, false)


            if (icon != -1) {
                imageView?.setImageDrawable(ContextCompat.getDrawable(context, icon))
            } else {
                imageView?.visibility = GONE
            }

            if (confirmBackground != -1) {
                confirmButton.setBackgroundResource(confirmBackground)
            }

            if (cancelBackground != -1) {
                cancelButton?.setBackgroundResource(cancelBackground)
            }

            titleTextView?.text = title

            // An unset or empty warning removes its view from layout, so no blank gap is left
            // between the title and the message.
            if (warning.isNullOrEmpty()) {
                warningTextView?.visibility = GONE
            } else {
                warningTextView?.visibility = VISIBLE
            }
            warningTextView?.text = warning

            messageTextView?.text = message

            confirmButton.text = confirmText
            cancelButton?.text = cancelText
            // Hiding works one way only: false leaves the button's visibility as the layout set
            // it.
            if (isHideCancel) cancelButton?.visibility = GONE

            confirmButton.setOnClickListener { onClickListener?.onConfirm() }
            cancelButton?.setOnClickListener { onClickListener?.onCancel() }

            recycle()
        }
    }

    interface ClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
