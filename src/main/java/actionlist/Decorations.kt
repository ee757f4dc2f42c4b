/*
 * Three RecyclerView item decorations for action lists. ListDividerDecoration reserves 1dp below a
 * row in getItemOffsets and paints a gray line into that gap in onDraw. Both calls use the same
 * hasDivider test, so the space and the line always match. ButtonDividerDecoration only reserves
 * 8dp and draws nothing. DecorationWrapper forwards offsets and drawing to another decoration.
 */
package actionlist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alranor.ui_components.R
import com.alranor.ui_components.tools.dp

/**
 * A 1dp line under each row of an action list; under the last row only when showEnd is set.
 */
class ListDividerDecoration(private val showEnd: Boolean) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) outRect.bottom = 1.dp
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The color is resolved from the parent's context on every draw pass.
        paint.color = ContextCompat.getColor(parent.context, R.color.gray400)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDivider(child, parent)) {
                // The line spans the parent's width inside its left and right padding and fills
                // the 1dp gap just under the child's bottom edge.
                c.drawRect(
                    parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (child.bottom + 1.dp).toFloat(), paint
                )
            }
        }
    }

    /**
     * Without showEnd, a row has a divider only if its adapter position is below itemCount - 1.
     * With 5 items, positions 0 to 3 get one and position 4 does not. With no adapter the bound is
     * -1, so no row gets one.
     */
    private fun hasDivider(view: View, parent: RecyclerView) =
        showEnd || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1
}

/**
 * Space between stacked buttons; after the last one only when showEnd is set.
 */
class ButtonDividerDecoration(private val showEnd: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 4 items only position 3 is last. Every other row gets 8dp below it, and the last
        // row gets 8dp only when showEnd is set.
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        if (!last || showEnd) outRect.bottom = 8.dp
    }
}

/**
 * Hands offsets and drawing to the wrapped decoration.
 */
class DecorationWrapper(private val decoration: RecyclerView.ItemDecoration) : RecyclerView.ItemDecoration() {
    /**
     * Only offsets and onDraw are forwarded; the wrapped decoration's onDrawOver is never called
     * through this wrapper.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        decoration.getItemOffsets(outRect, view, parent, state)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        decoration.onDraw(c, parent, state)
}
