/*
 * A RecyclerView that can show dividers between its rows; setting showHorizontalSeparators adds or
 * removes one horizontal divider built by createItemDecoration.
 */
package tableview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A list laid out as a table, with optional separators between its rows.
 */
open class TableViewBase(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    open val horizontalItemDecoration: DividerItemDecoration by lazy {
        createItemDecoration(DividerItemDecoration.HORIZONTAL)
    }

    /**
     * Unlike the horizontal one, this builds a new decoration on every read.
     */
    open val verticalItemDecoration: DividerItemDecoration
        get() = createItemDecoration(DividerItemDecoration.VERTICAL)

    var showHorizontalSeparators: Boolean = false
        set(value) {
            field = value
            val decoration = horizontalItemDecoration
            // Removing first keeps repeated true settings from stacking the divider; it relies on
            // the lazy default handing back one instance.
            removeItemDecoration(decoration)
            if (value) addItemDecoration(decoration)
        }

    fun createItemDecoration(orientation: Int) = DividerItemDecoration(context, orientation)
}
