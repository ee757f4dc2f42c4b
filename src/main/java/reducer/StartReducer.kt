/*
 * Maps a Start action to Started with its three values, and returns null for other actions.
 */
package reducer

import state.Action
import state.State

class StartReducer : Reducer {
    override fun reduce(acc: State, value: Action): State? = when (value) {
        is Action.Start -> State.Started(value.first, value.second, value.third)
        else -> null
    }
}
