/*
 * Pairs a program name with the routes listed under it.
 */
package app.rider.detail

data class RiderProgramRoutesUIModel(
    val programName: String,
    val routes: List<RouteUIModel>
)
