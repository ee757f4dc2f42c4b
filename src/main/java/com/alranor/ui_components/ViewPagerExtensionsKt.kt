/*
 * Disables ViewPager2 overscroll via its first child when that child is a RecyclerView; otherwise
 * nothing.
 */
@file:JvmName("ViewPagerExtensionsKt")

package com.alranor.ui_components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.disableOverScroll() {
    with(getChildAt(0)) {
        if (this is RecyclerView) {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
