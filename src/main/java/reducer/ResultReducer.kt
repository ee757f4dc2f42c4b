/*
 * Maps a Result action to Done, passing its second value before its first.
 */
package reducer

import state.Action
import state.State

class ResultReducer : Reducer {
    override fun reduce(acc: State, value: Action): State? =
        if (value is Action.Result) State.Done(value.second, value.first) else null
}
