/*
 * Applies optional settings to an inflated toolbar layout; each null argument leaves that aspect
 * untouched, so repeated calls can change single properties.
 */
package com.alranor.ui_components

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.alranor.ui_components.databinding.ToolbarBinding

fun ToolbarBinding.bindToolbar(
    title: String? = null,
    titleCentered: Boolean? = null,
    flat: Boolean? = null,
    subtitle: String? = null,
    subtitleVisible: Boolean? = null,
    onAction: (() -> Unit)? = null,
    @DrawableRes navigationIconRes: Int? = null,
    onNavigation: (() -> Unit)? = null
) {
    title?.let {
        titleText.text = it
        // Weight 600 gives a semi-bold sans-serif title; this overload of Typeface.create needs
        // API 28.
        titleText.typeface =
            Typeface.create(Typeface.SANS_SERIF, 600, false)
    }
    titleCentered?.let {
        // The layout params are replaced whole, so any margins set on the title in the layout are
        // lost.
        titleText.layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = if (titleCentered) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        }
    }
    flat?.let {
        // Passing false does not restore an elevation removed earlier.
        if (it) ViewCompat.setElevation(root, 0f)
    }
    subtitle?.let {
        subtitleText.text = it
    }
    subtitleVisible?.let {
        subtitleText.visibility = if (it) View.VISIBLE else View.GONE
    }
    onAction?.let {
        // The action is wired to taps on the subtitle text, not to a menu item.
        subtitleText.setOnClickListener {
            onAction.invoke()
        }
    }
    navigationIconRes?.let {
        toolbar.setNavigationIcon(it)
    }
    onNavigation?.let {
        toolbar.setNavigationOnClickListener {
            onNavigation.invoke()
        }
    }
}
