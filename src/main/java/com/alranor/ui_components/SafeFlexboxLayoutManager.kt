/*
 * FlexboxLayoutManager that exposes four of its constructors and overrides generateLayoutParams to
 * turn any incoming LayoutParams into FlexboxLayoutManager.LayoutParams.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager : FlexboxLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, flexDirection: Int) : super(context, flexDirection)

    constructor(context: Context, flexDirection: Int, flexWrap: Int) : super(
        context,
        flexDirection,
        flexWrap
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // In the first branch, the smart cast selects the MarginLayoutParams constructor, so
        // margins are copied. Other params go through the ViewGroup.LayoutParams constructor.
        return if (lp is ViewGroup.MarginLayoutParams) {
            FlexboxLayoutManager.LayoutParams(lp)
        } else {
            FlexboxLayoutManager.LayoutParams(lp)
        }
    }
}
