@file:JvmName("ItemBindingExt")

package item

import android.util.Size
import androidx.core.view.isVisible
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.util.ImageLoader
import com.alranor.riders.data.model.applyDesignations
import com.alranor.rides.data.model.RiderStatus
import androidx.appcompat.widget.AppCompatTextView
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.zum.R
import databinding.ItemBinding

/**
 * Shows the item in the row: avatar, full name, grade and campus, the status when the rider
 * does not ride (canceled, no show, on hold), one tag per line and the designation icons.
 */
fun ItemBinding.populate(item: Item, imageLoader: ImageLoader) {
    val size = root.resources.getDimensionPixelSize(R.dimen.item_avatar_size)
    imageLoader.loadImage(ImageType.RIDER, item.profileImagePath, avatarImage, Size(size, size), R.drawable.ic_rider_placeholder)
    nameText.text = listOfNotNull(item.firstName, item.lastName).joinToString(" ")
    detailText.text = listOfNotNull(item.grade, item.campus).joinToString(" · ")
    val status = item.riderStatus
    statusText.isVisible = RiderStatus.isStatusCanceledOrNotShowOrOnHold(status)
    statusText.text = status?.name?.replace('_', ' ')?.lowercase()?.replaceFirstChar { it.uppercase() }
    tagsLayout.removeAllViews()
    item.riderTags.orEmpty().flatten().forEach { tag ->
        tagsLayout.addView(AppCompatTextView(root.context).apply { applyTextUIModel(tag) })
    }
    tagsLayout.isVisible = tagsLayout.childCount > 0
    designations.applyDesignations(item.riderDesignations)
}
