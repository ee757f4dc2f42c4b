/*
 * Returns Idle from a TimedOut or Started state for any action, and null otherwise.
 */
package reducer

import state.Action
import state.State

class ResetReducer : Reducer {
    override fun reduce(acc: State, value: Action): State? = when (acc) {
        is State.TimedOut -> State.Idle
        is State.Started -> State.Idle
        else -> null
    }
}
