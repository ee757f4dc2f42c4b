package reducer

import state.Action
import state.State

/**
 * The next state for an action, or null when this reducer does not handle it.
 */
interface Reducer {
    fun reduce(acc: State, value: Action): State?
}
