/*
 * Binds each ZumListItemUIModel to a StatsRowBinding row, mapping its image, six texts and action
 * onto the row's views through the apply extension functions. Lists given to submitList are
 * compared with DIFF by ListAdapter's background differ, so only inserted, removed or changed rows
 * are rebound. A row's tap runs the item's onClick.
 */
package com.alranor.ui_components.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alranor.ui_components.data.model.ZumListItemUIModel
import com.alranor.ui_components.data.model.applyActionUIModel
import com.alranor.ui_components.data.model.applyImageUIModel
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.ui_components.databinding.StatsRowBinding

/**
 * Shows list items as rows: image, title, text and secondary text, three end texts and an action.
 * A row with an onClick runs it when tapped.
 */
class ZumListItemAdapter :
    ListAdapter<ZumListItemUIModel, ZumListItemAdapter.ItemViewHolder>(DIFF) {

    class ItemViewHolder(val binding: StatsRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(StatsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // When paddingRect is null, the row's current padding is left as it is.
            item.paddingRect?.let { root.setPadding(it.left, it.top, it.right, it.bottom) }
            // A backgroundResId of 0 removes the row background.
            root.setBackgroundResource(item.backgroundResId)
            image.applyImageUIModel(item.image)
            first.applyTextUIModel(item.title)
            second.applyTextUIModel(item.text)
            third.applyTextUIModel(item.secondaryText)
            fourth.applyTextUIModel(item.endTextTop)
            fifth.applyTextUIModel(item.endText)
            sixth.applyTextUIModel(item.endTextBottom)
            seventh.applyActionUIModel(item.action)
            // Passing null clears any listener left from an earlier item bound to this recycled
            // row.
            root.setOnClickListener(item.onClick?.let { onClick -> View.OnClickListener { onClick() } })
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ZumListItemUIModel>() {
            // Rows are matched by title. Two items with equal titles count as the same item, and a
            // changed title counts as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: ZumListItemUIModel, newItem: ZumListItemUIModel) =
                oldItem.title == newItem.title

            // Uses ZumListItemUIModel's equals. Matching rows whose contents are equal are not
            // rebound.
            override fun areContentsTheSame(oldItem: ZumListItemUIModel, newItem: ZumListItemUIModel) =
                oldItem == newItem
        }
    }
}
