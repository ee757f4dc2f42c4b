package item

import com.alranor.riders.data.model.RiderDesignation
import com.alranor.rides.data.model.RiderStatus
import com.alranor.ui_components.data.model.TextUIModel

/**
 * A rider row of a ride event: name, grade, campus, status, tags and designations.
 */
data class Item(
    val riderId: String,
    val firstName: String?,
    val lastName: String?,
    val riderStatus: RiderStatus?,
    val campus: String,
    val riderTags: List<List<TextUIModel>>?,
    val grade: String?,
    val riderDesignations: Set<RiderDesignation>,
    val profileImagePath: String?,
    val rideTimeZone: String
) {
    val id: String get() = riderId
}
