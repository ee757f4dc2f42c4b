/*
 * Wraps ride models as the three kinds of rows the ride list shows, each with a fixed view type.
 */
package com.alranor.zum.ui.main.menu.rides_list

import com.alranor.zum.data.model.ride.RideModel

// viewType: 0 header, 1 ride item, 2 spacer
sealed class RideListItem(val viewType: Int) {

    data class HeaderItem(val rideModel: RideModel) : RideListItem(0)
    data class Item(val rideModel: RideModel) : RideListItem(1)
    object SpacerItem : RideListItem(2)
}
