package app.rider.detail

/**
 * A bus stop of a program with the week days of its pickups and drop-offs.
 */
data class BusStopUIModel(
    val address: String,
    val pickupWeekDays: List<WeekDay>,
    val dropoffWeekDays: List<WeekDay>
)
