/*
 * Extension functions here make a view's top and/or bottom margin follow the window insets. Each
 * setup call reads the view's current margin as a fixed base, installs an insets listener that
 * writes base plus the selected system-bar or keyboard inset, and then asks for insets to be
 * dispatched. That request happens right away if the view is attached, or else once on attach
 * through a one-shot listener. Each apply function returns the insets it received rather than a
 * modified copy.
 */
package com.alranor.ui_components.tools

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.ChatLogging

object WindowInsetsHelper {

    /**
     * The base margin read here is captured once in the listener closure, so every later dispatch
     * adds the inset to this value instead of to the already adjusted margin, and repeated
     * dispatches never accumulate; a view without MarginLayoutParams gets a base of 0.
     */
    fun View.setBottomInsetMargin(includeSystemBars: Boolean, includeIme: Boolean) {
        // Save original margin as base
        val baseBottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Setting a listener replaces any earlier one on the view, so calling a setup function
        // again keeps only the last configuration, and its base is whatever margin the view has at
        // that second call, inset included.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyBottomInset(includeSystemBars, includeIme, baseBottomMargin, v, insets)
        }

        requestInsetsWhenAttached(this)
    }

    /**
     * Same capture rule as above, with both margins read before the listener is installed and the
     * top and bottom flags chosen independently.
     */
    fun View.setTopAndBottomInsetMargins(
        includeTopSystemBars: Boolean,
        includeBottomSystemBars: Boolean,
        includeIme: Boolean
    ) {
        // Save original margins as base
        val baseTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val baseBottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyTopAndBottomInsets(includeTopSystemBars, includeBottomSystemBars, includeIme, baseTopMargin, baseBottomMargin, v, insets)
        }

        requestInsetsWhenAttached(this)
    }

    fun View.setTopInsetMargin(includeSystemBars: Boolean) {
        // Save original margin as base
        val baseTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyTopInset(includeSystemBars, baseTopMargin, v, insets)
        }

        requestInsetsWhenAttached(this)
    }

    private fun applyBottomInset(
        includeSystemBars: Boolean,
        includeIme: Boolean,
        baseBottomMargin: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Both insets are read whatever the flags are; the when below picks which of them counts.
        val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        val totalBottom = when {
            // The larger of the two is taken, not the sum: with a bar inset of 48, a keyboard
            // inset of 600 and a base of 16, the margin becomes 616, and once the keyboard hides
            // (ime 0) it drops back to 64.
            includeSystemBars && includeIme -> maxOf(systemBarsBottom, imeBottom)
            includeSystemBars -> systemBarsBottom
            includeIme -> imeBottom
            else -> 0
        }

        ChatLogging.logger.debug("InsetHelper", "Applying bottom inset with $totalBottom (includeSystemBars=$includeSystemBars includeIme=$includeIme)")

        // Update the marginBottom of the view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // The cast on the line above expects the parent to have given the view MarginLayoutParams
        // by the time insets arrive.
        layoutParams.bottomMargin = baseBottomMargin + totalBottom
        // Assigning the params back makes the view request a new layout so the changed margin is
        // applied.
        view.layoutParams = layoutParams

        // The insets are passed on as received, so this listener does not consume them.
        return insets
    }

    private fun applyTopAndBottomInsets(
        includeTopSystemBars: Boolean,
        includeBottomSystemBars: Boolean,
        includeIme: Boolean,
        baseTopMargin: Int,
        baseBottomMargin: Int,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // When the top is excluded it stays 0, so topMargin is reset to the captured base on every
        // dispatch.
        val systemBarsTop = if (includeTopSystemBars) {
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        } else {
            0
        }

        val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        val totalBottom = when {
            includeBottomSystemBars && includeIme -> maxOf(systemBarsBottom, imeBottom)
            includeBottomSystemBars -> systemBarsBottom
            includeIme -> imeBottom
            else -> 0
        }

        ChatLogging.logger.debug("InsetHelper", "Applying top=$systemBarsTop and bottom=$totalBottom")

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = baseTopMargin + systemBarsTop
        layoutParams.bottomMargin = baseBottomMargin + totalBottom
        view.layoutParams = layoutParams

        return insets
    }

    private fun applyTopInset(includeSystemBars: Boolean, baseTopMargin: Int, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val systemBarsTop = if (includeSystemBars) {
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        } else {
            0
        }

        ChatLogging.logger.debug("InsetHelper", "Applying top inset with $systemBarsTop (includeSystemBars=$includeSystemBars)")

        // Update the marginTop of the view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = baseTopMargin + systemBarsTop
        view.layoutParams = layoutParams

        return insets
    }

    /**
     * A detached view defers its inset request until it is attached; each call made while detached
     * registers a new listener instance.
     */
    private fun requestInsetsWhenAttached(view: View) {
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        } else {
            view.addOnAttachStateChangeListener(AttachInsetsListener())
        }
    }

    class AttachInsetsListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before requesting, so each registration triggers one
            // request on the first attach and none on later reattaches.
            v.removeOnAttachStateChangeListener(this)
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
