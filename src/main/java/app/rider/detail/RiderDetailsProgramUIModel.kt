/*
 * One rider program with its campus, bus stops and optional grade.
 */
package app.rider.detail

data class RiderDetailsProgramUIModel(
    val programId: String,
    val campusId: String,
    val programName: String,
    val campusName: String,
    val busStops: List<BusStopUIModel>,
    val grade: String? = null,
)
