package state

/**
 * What the reducers of package reducer react to.
 */
sealed class Action {
    data class Start(val first: Any?, val second: Any?, val third: Any?) : Action()
    data class Result(val first: Any?, val second: Any?) : Action()
    data class Timeout(val timestamp: Long, val id: Any?, val label: Any?, val delay: Any?) : Action()
}
