package reducer

import state.Action
import state.State

class ChainReducer(private val fallbackValue: State = State.Idle, private vararg val chain: Reducer) : Reducer {

    // The first reducer that handles the action wins; otherwise the fallback is returned.
    override fun reduce(acc: State, value: Action): State {
        // Order matters: an earlier reducer shadows later ones for the same action.
        chain.forEach { reducer ->
            reducer.reduce(acc, value)?.let { return it }
        }

        return fallbackValue
    }
}
