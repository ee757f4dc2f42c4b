/*
 * Handles Timeout actions against a 20-second window. The window starts at a Waiting state's
 * start, or else at the action's timestamp.
 */
package reducer

import clock.Clock
import state.Action
import state.State
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class TimeoutReducer : Reducer {

    override fun reduce(acc: State, value: Action): State? {
        if (value !is Action.Timeout) return null
        val started = (acc as? State.Waiting)?.start ?: value.timestamp.milliseconds

        // Time left of the timeout window since the start
        val waitTime = timeout - (Clock.Default.currentMillis().milliseconds - started)
        // For example, a start 5 seconds ago leaves 15 seconds, so the result is Waiting. A start
        // 25 seconds ago gives -5, so the result is TimedOut. Exactly zero stays Waiting.
        return if (waitTime < Duration.ZERO) State.TimedOut(value.id, value.label, value.delay)
               else State.Waiting(started, waitTime, value)
    }

    companion object {
        private val timeout = 20.seconds
    }
}
