/*
 * Binds Rider items to profile rows in a RecyclerView, diffing rows by profile id so submitted
 * lists update only the rows that changed. Each bind loads the avatar through ImageLoader, fills
 * the status and email text, builds the verification-attempts line, and toggles the add and remove
 * views by status. The three callbacks get the bound rider: titleText calls onAddRider, nameText
 * calls onRemoveRider and a tap on the row calls onViewRider. Because holders are recycled, each
 * branch sets visibility both ways so no state leaks from a previous rider.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.util.ImageLoader
import com.alranor.zum.R
import com.alranor.zum.databinding.RiderProfileBinding
import com.alranor.zum.feature.ridermanagement.data.model.Rider

class RiderAdapter(
    private val onAddRider: (Rider) -> Unit,
    private val onRemoveRider: (Rider) -> Unit,
    private val onViewRider: (Rider) -> Unit,
    private val imageLoader: ImageLoader
) : ListAdapter<Rider, RiderAdapter.RiderViewHolder>(RiderDiffCallback()) {

    /**
     * Matching profile ids mean the same row, and full equality decides whether that row is
     * rebound.
     */
    private class RiderDiffCallback : DiffUtil.ItemCallback<Rider>() {
        override fun areItemsTheSame(oldItem: Rider, newItem: Rider) =
            oldItem.profile.id == newItem.profile.id

        override fun areContentsTheSame(oldItem: Rider, newItem: Rider) =
            oldItem == newItem
    }

    inner class RiderViewHolder(
        private val binding: RiderProfileBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rider: Rider) {
            // The placeholder drawable shows while the image loads.
            imageLoader.loadImage(
                ImageType.RIDER,
                rider.profile.profileImagePath,
                binding.avatarImage,
                placeholderRes = R.drawable.ic_rider_placeholder
            )
            binding.statusText.text = rider.profile.title
            binding.emailText.text = rider.profile.subtitle

            // A null count hides the line entirely. Otherwise the key icon is tinted with the
            // error color at 0 and the warning color above 0. The text uses a fixed string at 0,
            // or the plural resource with the count as both quantity and format argument, so 2
            // picks the plural form for 2 and inserts 2.
            if (rider.verificationAttemptsLeft != null) {
                val attempts = rider.verificationAttemptsLeft!!
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.ic_key_verification,
                        null
                    )?.apply {
                        setTint(
                            ResourcesCompat.getColor(
                                binding.root.resources,
                                if (attempts == 0) R.color.error_color else R.color.warning_color,
                                null
                            )
                        )
                    },
                    null,
                    null,
                    null
                )
                binding.subtitleText.text =
                    if (attempts == 0) binding.root.resources.getString(R.string.no_attempts_left_for_verification) else
                        binding.root.resources.getQuantityString(
                            R.plurals.verification_attempts_left,
                            attempts,
                            attempts
                        )
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // For active riders iconImage replaces nameText, so the remove trigger appears only
            // for riders that are not active.
            if (rider.status == Rider.Status.ACTIVE) {
                binding.iconImage.visibility = View.VISIBLE
                binding.nameText.visibility = View.GONE
            } else {
                binding.iconImage.visibility = View.GONE
                binding.nameText.visibility = View.VISIBLE
            }

            // The add trigger is hidden for active riders and when attempts are exactly 0; a
            // non-active rider with a null count still shows it.
            binding.titleText.visibility =
                if (rider.status == Rider.Status.ACTIVE || rider.verificationAttemptsLeft == 0)
                    View.GONE
                else View.VISIBLE
            // Listeners are set again on every bind, so a recycled holder calls back with its
            // current rider.
            binding.titleText.setOnClickListener {
                onAddRider(rider)
            }
            binding.nameText.setOnClickListener {
                onRemoveRider(rider)
            }
            binding.root.setOnClickListener {
                onViewRider(rider)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiderViewHolder {
        val binding = RiderProfileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RiderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RiderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
