/*
 * Two items count as the same row when their ids match, and as unchanged only when they are equal.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import item.Item

class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem == newItem
}
