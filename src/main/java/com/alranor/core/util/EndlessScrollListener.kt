/*
 * onDrawOver runs after the rows are drawn, finds the header position, gets its view from
 * headerView and draws it over the list. headerHolder and headerPosition keep one holder between
 * frames, so the adapter only creates or binds again when the view type or position changes. The
 * view is never attached to the RecyclerView; it is measured and laid out by hand and drawn
 * straight onto the canvas.
 */
package com.alranor.core.util

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the rows on screen drawn at the top of the list (sticky header). The header
 * is the nearest position at or above the first visible row for which isHeader answers true; it
 * is built and bound by the list's own adapter. With pushUp, the next header pushes it off.
 */
class EndlessScrollListener(
    parent: RecyclerView,
    private val pushUp: Boolean,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list has no child, so nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) {
            return
        }
        var position = topPosition
        // Walks up from the first visible row; with rows 0 and 5 as headers and row 7 on top,
        // position stops at 5.
        while (position >= 0 && !isHeader(position)) {
            position--
        }
        // No header at or above the top row means no sticky header.
        if (position < 0) {
            return
        }
        val header = headerView(parent, position)
        var offset = 0f
        if (pushUp) {
            val contact = childInContact(parent, header.height)
            if (contact != null && isHeader(parent.getChildAdapterPosition(contact))) {
                // For a 100 px header and a next header whose top is at 60, offset is -40, so the
                // drawn header ends right where the next one starts.
                offset = (contact.top - header.height).toFloat()
            }
        }
        c.save()
        c.translate(0f, offset)
        header.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, position: Int): View {
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val viewType = adapter.getItemViewType(position)
        var holder = headerHolder
        // A different view type needs a new holder; resetting headerPosition forces it to be bound
        // below.
        if (holder == null || holder.itemViewType != viewType) {
            holder = adapter.createViewHolder(parent, viewType)
            headerHolder = holder
            headerPosition = RecyclerView.NO_POSITION
        }
        // Binding only on a change of position keeps each frame from binding again.
        if (headerPosition != position) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
        }
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // A header without layout params is measured as full width and wrap-content height.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, params.height)
        )
        // Laid out at 0,0, so the canvas translate alone decides where it is drawn.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Finds the row that spans the header's bottom edge, the one that can push the header
            // up.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }
}
