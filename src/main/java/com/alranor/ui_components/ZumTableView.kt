/*
 * Table view whose row and column divider decorations are created lazily once and then cached;
 * horizontal dividers can be tinted through setHorizontalSeparatorColor.
 */
package com.alranor.ui_components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import tableview.TableViewBase

class ZumTableView(context: Context, attrs: AttributeSet) : TableViewBase(context, attrs) {

    private var horizontalDecoration: DividerItemDecoration? = null
    override val horizontalItemDecoration: DividerItemDecoration
        get() {
            if (horizontalDecoration == null) {
                horizontalDecoration =
                    createItemDecoration(DividerItemDecoration.HORIZONTAL)
            }
            // Once a color is set, the tint is reapplied on every read: a fresh gray400 drawable
            // gets a SRC_ATOP filter in that color and replaces the divider drawable. If the
            // drawable cannot be loaded, the cached decoration is returned unchanged.
            val color = enabledSeparatorColor
            if (color != null) {
                val drawable = ContextCompat.getDrawable(context, IconResources.gray400)
                    ?: return horizontalDecoration!!
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                horizontalDecoration?.setDrawable(drawable)
            }
            return horizontalDecoration!!
        }

    private var enabledSeparatorColor: Int? = null
    private var verticalDecoration: DividerItemDecoration? = null
    override val verticalItemDecoration: DividerItemDecoration
        get() {
            if (verticalDecoration == null) {
                verticalDecoration =
                    createItemDecoration(DividerItemDecoration.VERTICAL)
            }
            return verticalDecoration!!
        }

    fun setHorizontalSeparatorColor(@ColorInt color: Int) {
        this.enabledSeparatorColor = color
        // Any color other than -1 also turns horizontal separators on; -1 turns them off.
        showHorizontalSeparators = color != -1
    }
}
