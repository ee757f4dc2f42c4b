/*
 * Shows the alert modal as a fragment and configures it in code instead of XML. Callers create an
 * instance, store values through the setters, and add it; onViewCreated then calls setupModal,
 * which copies those values onto the modal's views once. The modal's own click wiring is replaced,
 * so each tap calls this fragment's listener and then removes the fragment through the host
 * activity's fragment manager.
 */
package com.alranor.ui_components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.logging.ScreenNameProvider

class ZumAlertModalFragment : Fragment(), ScreenNameProvider {

    /**
     * Assigned in setupModal; reading it before onViewCreated has run throws, because it is
     * lateinit.
     */
    private lateinit var modal: ZumAlertModal
    private var listener: ZumAlertModal.ClickListener? = null
    private var iconRes: Int? = null
    private var title: String? = null
    private var message: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmBackground: Int? = null
    private var cancelBackground: Int? = null
    private var hideCancel: Boolean = false

    companion object {
        fun create(): ZumAlertModalFragment = ZumAlertModalFragment()
    }

    override fun getScreenName(): String = "ZumAlertModalFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.zumAlertModalFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupModal(view)
    }

    private fun setupModal(view: View) {
        modal = view.findViewById(ViewIds.zumAlertModal)

        // A non-null iconRes forces the image visible, undoing the GONE the modal applies when its
        // XML has no icon; a null iconRes hides it.
        iconRes?.let {
            modal.imageView?.visibility = View.VISIBLE
            val drawable = activity?.let { host -> ContextCompat.getDrawable(host.applicationContext, it) }
            modal.imageView?.setImageDrawable(drawable)
        } ?: run {
            modal.imageView?.visibility = View.GONE
        }

        confirmBackground?.let {
            modal.confirmButton.setBackgroundResource(it)
        }

        cancelBackground?.let {
            modal.cancelButton?.setBackgroundResource(it)
        }

        // Apart from the title, which is set only when present, these run even for null fields, so
        // any text the modal took from its XML attributes is replaced.
        title?.let { modal.titleTextView?.text = it }
        modal.messageTextView?.text = message
        modal.confirmButton.text = confirmText
        modal.cancelButton?.text = cancelText

        if (hideCancel) {
            modal.cancelButton?.visibility = View.GONE
        }

        // Replaces the listener the modal set in its own init, so taps reach this fragment's
        // listener rather than modal.onClickListener.
        modal.confirmButton.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        modal.cancelButton?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    /**
     * The setters only store values; setupModal reads them once, so calls made after the view is
     * created change nothing on screen.
     */
    fun setListener(clickListener: ZumAlertModal.ClickListener?) {
        this.listener = clickListener
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setIconRes(drawableRes: Int?) {
        this.iconRes = drawableRes
    }

    fun setConfirmText(text: String?) {
        this.confirmText = text
    }

    fun setCancelText(text: String?) {
        this.cancelText = text
    }

    // Removes this fragment from the host activity's fragment manager.
    private fun dismiss() {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.remove(this)
        // commit schedules the removal rather than running it at once; without a host activity,
        // the null-safe calls skip every step.
        fragmentTransaction?.commit()
    }
}
