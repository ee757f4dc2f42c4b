/*
 * Holds the rider detail screen data: ids, names, designations, an optional photo, and lists of
 * guardians and programs that default to empty.
 */
package app.rider.detail

import com.alranor.riders.data.model.RiderDesignation

data class RiderDetailedInfoUIModel(
    val riderId: String,
    val riderDisplayId: String,
    val riderFirstName: String,
    val riderLastName: String,
    val riderDesignations: Set<RiderDesignation> = emptySet(),
    val riderPhoto: String? = null,
    val guardianInfo: List<GuardianInfoUIModel> = emptyList(),
    val programs: List<RiderDetailsProgramUIModel> = emptyList(),
) {
    /**
     * forRiderId sets the display id and first name to "--", the last name to empty, and keeps
     * every collection empty.
     */
    companion object {
        // Model with placeholder values for the given rider
        fun forRiderId(riderId: String) = RiderDetailedInfoUIModel(
            riderDisplayId = "--",
            riderFirstName = "--",
            riderLastName = "",
            riderId = riderId,
        )
    }
}
