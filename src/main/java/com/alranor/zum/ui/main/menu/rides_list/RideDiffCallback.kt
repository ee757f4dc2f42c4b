/*
 * Tells the list differ whether two ride list entries are the same entry and whether their
 * displayed content changed. Both overrides delegate to public helpers that can also be called
 * directly.
 */
package com.alranor.zum.ui.main.menu.rides_list

import androidx.recyclerview.widget.DiffUtil

class RideDiffCallback : DiffUtil.ItemCallback<RideListItem>() {
    override fun areItemsTheSame(oldItem: RideListItem, newItem: RideListItem): Boolean {
        return itemsMatch(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: RideListItem, newItem: RideListItem): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    fun itemsMatch(oldItem: RideListItem, newItem: RideListItem): Boolean {
        return oldItem == newItem
    }

    fun contentsMatch(oldItem: RideListItem, newItem: RideListItem): Boolean {
        // A ride item counts as unchanged only when the two items are already equal and their ride
        // id and ride status also match.
        if (oldItem == newItem && oldItem is RideListItem.Item && newItem is RideListItem.Item) {
            return oldItem.rideModel.rideId == newItem.rideModel.rideId &&
                    oldItem.rideModel.rideStatus == newItem.rideModel.rideStatus
        } else if (oldItem.viewType == newItem.viewType && oldItem is RideListItem.HeaderItem && newItem is RideListItem.HeaderItem) {
            return oldItem.rideModel.startDate == newItem.rideModel.startDate
        } else if (oldItem.viewType == newItem.viewType && oldItem is RideListItem.SpacerItem && newItem is RideListItem.SpacerItem) {
            // SpacerItem is a single object, so any two spacers match.
            return true
        }
        // Entries of different kinds never share contents.
        return false
    }
}
