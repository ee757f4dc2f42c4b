package state

import kotlin.time.Duration

/**
 * The state the reducers of package reducer move between.
 */
sealed class State {
    object Idle : State()
    data class Started(val first: Any?, val second: Any?, val third: Any?) : State()
    data class Done(val first: Any?, val second: Any?) : State()
    data class TimedOut(val id: Any?, val label: Any?, val delay: Any?) : State()
    data class Waiting(val start: Duration, val left: Duration, val timeout: Action.Timeout) : State()
}
