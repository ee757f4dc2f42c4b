/*
 * One route row: run id, address, week days, optional start/end millis and route id.
 */
package app.rider.detail

data class RouteUIModel(
    val runId: String,
    val address: String,
    val timezone: String,
    val weekDays: List<WeekDay> = emptyList(),
    val startTime: Long? = null,
    val endTime: Long? = null,
    val routeId: String? = null
)
