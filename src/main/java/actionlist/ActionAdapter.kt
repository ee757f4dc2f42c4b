/*
 * Shows ActionUIModel items as text rows in a RecyclerView. The item's styleRes serves as its view
 * type, and onCreateViewHolder passes it as the defStyleAttr of a new AppCompatTextView, so rows
 * of different styles never share a recycled view. Binding sets the row's text, optional line
 * limit, enabled state and click handler. DIFF lets submitList rebind only the rows that changed.
 */
package actionlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.applyActionUIModel

/**
 * Lists the actions of a prompt. Each row takes its style from the theme attribute in the item's
 * styleRes; a tap runs the item's onClick, then hands the item's model to onAction.
 */
class ActionAdapter(private val onAction: (Any) -> Unit) :
    ListAdapter<ActionUIModel, ActionAdapter.ActionViewHolder>(DIFF) {

    class ActionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Items with equal styleRes share a view type, so they may reuse each other's views.
     */
    override fun getItemViewType(position: Int) = getItem(position).styleRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionViewHolder(AppCompatTextView(parent.context, null, viewType).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.apply {
            applyActionUIModel(item)
            // A null maxLines leaves the view's current line limit as it is.
            item.text.maxLines?.let { maxLines = it }
            isEnabled = item.enabled
            // The item's own onClick runs before onAction gets item.model, so anything onClick
            // changes is already in place when onAction runs.
            setOnClickListener {
                item.onClick()
                onAction(item.model)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ActionUIModel>() {
            // Rows are matched by their displayed text, so two actions with the same text count as
            // one item to DiffUtil. The full equality check below then decides whether a matched
            // row is rebound.
            override fun areItemsTheSame(oldItem: ActionUIModel, newItem: ActionUIModel) =
                oldItem.text.text == newItem.text.text

            override fun areContentsTheSame(oldItem: ActionUIModel, newItem: ActionUIModel) =
                oldItem == newItem
        }
    }
}
