/*
 * Builds the navigation action from the rider management screen to rider details, carrying a rider
 * id, a tab and a photo-edit flag. Callers can get it only as a NavDirections from toRiderDetails,
 * because the outer constructor and the action class are both private.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alranor.zum.R

class RiderManagementDirections private constructor() {
    private data class ActionManageRidersFragmentToRiderDetilsFragment(
            val riderId: String,
            val tab: String,
            val allowEditPhoto: Boolean
    ) : NavDirections {
        override fun getActionId() = R.id.action_manageRiders_to_riderDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The receiving screen must read these exact keys. The photo flag uses
                // "allow_edit_photo", not a camel-case key.
                result.putString("riderId", this.riderId)
                result.putString("tab", this.tab)
                result.putBoolean("allow_edit_photo", this.allowEditPhoto)
                return result
        }
    }

    companion object {
        fun toRiderDetails(riderId: String, tab: String, allowEditPhoto: Boolean): NavDirections =
                ActionManageRidersFragmentToRiderDetilsFragment(riderId, tab, allowEditPhoto)
    }
}
