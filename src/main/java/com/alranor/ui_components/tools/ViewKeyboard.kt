/*
 * Shows or hides the soft keyboard for a view through InputMethodManager.
 */
package com.alranor.ui_components.tools

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.showKeyboard() {
    try {
        // The try covers only focusing and scheduling; the delayed lambda runs later, outside it.
        requestFocus()
        // Delay the keyboard show
        postDelayed({
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    } catch (e: NullPointerException) {
        // Ignored
    }
}

fun View.hideKeyboard() {
    // A missing manager just skips hiding; focus is cleared regardless.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}
