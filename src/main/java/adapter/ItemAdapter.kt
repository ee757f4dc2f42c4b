/*
 * Shows a list of Item values in a RecyclerView and uses ItemDiffCallback to work out which rows
 * changed on each update. Each row is inflated by ItemViewHolder.create and filled by bindItem.
 * bindItem populates the binding, then shows or hides the click indicator and the image container
 * according to the adapter's constructor flags. A row click goes through handleClick to the
 * optional listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alranor.core.image.util.ImageLoader
import databinding.ItemBinding
import item.Item
import item.populate

class ItemAdapter(
    private val imageLoader: ImageLoader,
    private val clickListener: ((Item) -> Unit)? = null,
    private val showImages: Boolean = false,
) : ListAdapter<Item, ItemAdapter.ItemViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, imageLoader, clickListener != null, showImages)

        // The click handler is set on every row, even when clickListener is null. In that case
        // handleClick does nothing and the click indicator stays hidden.
        holder.binding.root.setOnClickListener { handleClick(item, it) }
    }

    private fun handleClick(item: Item, view: View) {
        clickListener?.invoke(item)
    }


    class ItemViewHolder private constructor(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(
            item: Item,
            imageLoader: ImageLoader,
            hasClickListener: Boolean,
            showImages: Boolean
        ) {
            binding.populate(item, imageLoader)
            binding.clickIndicator.visibility = if (hasClickListener) View.VISIBLE else View.GONE
            binding.imageContainer.visibility = if (showImages) View.VISIBLE else View.GONE
        }

        companion object {
            fun create(parent: ViewGroup): ItemViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ItemBinding.inflate(inflater, parent, false)
                return ItemViewHolder(binding)
            }
        }
    }
}
